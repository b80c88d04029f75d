/*
 * Event payload wrapping any value; isObjectEvent scores only its type and never reads the value.
 */
package checks;

public class ObjectEvent implements ActionContext {
    public Object value;
}
