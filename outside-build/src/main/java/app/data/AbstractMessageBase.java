package app.data;

/**
 * Message base with a {@link FieldSchema} field; its constructor always throws.
 */
public abstract class AbstractMessageBase extends LiteMessage implements LiteMessageOrBuilder {
  
  public FieldSchema schema;

  
  

  public AbstractMessageBase() {
    int defaultFlags = FieldSchema.defaultFlags;
    throw null;
  }

 }
