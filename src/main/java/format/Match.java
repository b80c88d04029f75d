package format;

/** A text value kept in its final, already serialized form (see text.SerializedText). */
public interface Match {
}
