/*
 * Abstract builder base whose type parameters tie each message type to its own builder type.
 */
package app.ads;

public abstract class MessageBuilderBase<MessageType extends MessageBase<MessageType, BuilderType>, BuilderType extends MessageBuilderBase<MessageType, BuilderType>> implements MessageAccessor, Cloneable {
    public abstract BaseMessage getUnknownFields();
}
