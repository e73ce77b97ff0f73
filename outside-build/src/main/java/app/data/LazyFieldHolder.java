/*
 * Holds a message field either as serialized bytes or as a delegate message. getBytes fills the
 * byte cache from the delegate when it is first needed, setDelegate installs a delegate under a
 * lock, and equals compares delegates when it can and bytes otherwise. Both fields are volatile,
 * so the first checks in each method read them without locking.
 */
package app.data;

public class LazyFieldHolder {
    public volatile ByteString cachedBytes;
    public volatile MessageLiteDelegate delegate;

    static {
        // Reading the registry forces its class initialization
        ExtensionRegistryLite emptyRegistry = ExtensionRegistryLite.EMPTY_REGISTRY;
    }

    public int getSerializedSize() {
        if (this.cachedBytes != null) {
            // Takes the cached bytes to be a LiteralByteString and reports the length of its
            // backing array; with no cache and no delegate the size is 0.
            return ((LiteralByteString) this.cachedBytes).bytes.length;
        }
        MessageLiteDelegate messageLiteDelegate = this.delegate;
        return messageLiteDelegate != null ? messageLiteDelegate.getSerializedSize() : 0;
    }

    public ByteString getBytes() {
        if (this.cachedBytes != null) {
            return this.cachedBytes;
        }
        // The check is repeated under the lock, so two threads that both pass the first test
        // compute the bytes only once.
        synchronized (this) {
            if (this.cachedBytes != null) {
                return this.cachedBytes;
            }
            if (this.delegate == null) {
                this.cachedBytes = ByteString.EMPTY;
            } else {
                this.cachedBytes = this.delegate.toByteString();
            }
            return this.cachedBytes;
        }
    }

    public void setDelegate(MessageLiteDelegate messageLiteDelegate) {
        // Once a non-null delegate is present, later calls leave it in place; the second check
        // under the lock stops a concurrent caller from overwriting it.
        if (this.delegate != null) {
            return;
        }
        synchronized (this) {
            if (this.delegate != null) {
                return;
            }
            try {
                if (false) {
                    throw (InvalidProtocolBufferException) null;
                }
                this.delegate = messageLiteDelegate;
                this.cachedBytes = ByteString.EMPTY;
            } catch (InvalidProtocolBufferException e) {
                this.delegate = messageLiteDelegate;
                this.cachedBytes = ByteString.EMPTY;
            }
        }
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof LazyFieldHolder)) {
            return false;
        }
        LazyFieldHolder other = (LazyFieldHolder) o;
        MessageLiteOrBuilder thisDelegate = this.delegate;
        MessageLiteOrBuilder otherDelegate = other.delegate;
        if (thisDelegate == null && otherDelegate == null) {
            return getBytes().equals(other.getBytes());
        }
        if (thisDelegate != null && otherDelegate != null) {
            return thisDelegate.equals(otherDelegate);
        }
        // When only one side has a delegate, the other side is given the default instance of that
        // delegate's type, which changes it, and the two delegates are then compared.
        if (thisDelegate != null) {
            other.setDelegate(thisDelegate.getDefaultInstanceForType());
            return thisDelegate.equals(other.delegate);
        }
        setDelegate(otherDelegate.getDefaultInstanceForType());
        return this.delegate.equals(otherDelegate);
    }

    public int hashCode() {
        return 1;
    }
}
