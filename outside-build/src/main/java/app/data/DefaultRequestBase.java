/*
 * Both constructors seed the builder with DefaultRequest's default instance; the token argument is
 * not used.
 */
package app.data;

/**
 * Builder for {@link DefaultRequest}.
 */
public final class DefaultRequestBase extends LiteMessageBuilder implements LiteMessageOrBuilder {

  public DefaultRequestBase() {
    super(DefaultRequest.getDefaultInstance());
  }

  public DefaultRequestBase(BuilderToken token) {
    super(DefaultRequest.getDefaultInstance());
  }
 }
