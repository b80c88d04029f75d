/*
 * Three-channel curve contract: each method maps one float input to one float output for its
 * channel.
 */
package app.penalty2;

public interface Curve {

    float valueAtFirst(float value);

    float valueAtSecond(float value);

    float valueAtThird(float value);
}
