/*
 * Process-wide cache that maps message classes to their schemas and builds each one on first
 * request. getSchema checks that the class is a generated message type and asks the message-info
 * factory for its description. It then chooses field-info factories, a layout, an extension schema
 * and flags according to three things: whether the class is a lite message, whether the
 * description is complete, and its status code. Concurrent callers may each build a schema, but
 * putIfAbsent makes every caller return the first one stored.
 */
package app.data;

import java.nio.charset.Charset;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public final class SchemaRegistry {
    public static final SchemaRegistry INSTANCE = new SchemaRegistry();
    public final SchemaFactory schemaFactory;
    public final ConcurrentMap schemaCache = new ConcurrentHashMap();

    public SchemaRegistry() {
        this.schemaFactory = new GeneratedMessageInfoFactory();
    }

    public final Schema getSchema(Class messageType) {
        Charset utf8 = Internal.UTF_8;
        Objects.requireNonNull(messageType, "messageType");
        Schema schema = (Schema) this.schemaCache.get(messageType);
        if (schema == null) {
            GeneratedMessageInfoFactory factory = (GeneratedMessageInfoFactory) this.schemaFactory;
            Objects.requireNonNull(factory);
            Class generatedClass = SchemaFactories.GENERATED_CLASS;
            // A non-lite class is rejected only when GENERATED_CLASS is known and the class does
            // not extend it; when GENERATED_CLASS is null, such classes pass.
            if (!GeneratedMessageLite.class.isAssignableFrom(messageType)) {
                Class generatedMessageClass = SchemaFactories.GENERATED_CLASS;
                if (generatedMessageClass != null && !generatedMessageClass.isAssignableFrom(messageType)) {
                    throw new IllegalArgumentException("Message classes must extend GeneratedMessage or GeneratedMessageLite");
                }
            }
            ResultSource resultSource = factory.messageInfoFactory.messageInfoFor(messageType);
            // A complete description is wrapped directly in a GeneratedSchema: lite classes pair
            // MESSAGE_SET_LAYOUT with the LITE extension schema, and other classes pair
            // PROTO2_LAYOUT with FULL.
            if (resultSource.isComplete()) {
                if (GeneratedMessageLite.class.isAssignableFrom(messageType)) {
                    SchemaLayout proto2layer = SchemaFactories.MESSAGE_SET_LAYOUT;
                    ExtensionSchema extensionSchemaLite = ExtensionSchemas.LITE;
                    ExtensionSchema extensionSchema = ExtensionSchemas.LITE;
                    MessageLiteDelegate result = resultSource.getResult();
                    schema = new GeneratedSchema(proto2layer, extensionSchema, result);
                } else {
                    SchemaLayout proto2layer2 = SchemaFactories.PROTO2_LAYOUT;
                    ExtensionSchema extensionSchemaFull = ExtensionSchemas.FULL;
                    // Non-lite classes need the FULL extension schema; when it is null the call
                    // throws IllegalStateException and nothing is cached.
                    if (extensionSchemaFull == null) {
                        throw new IllegalStateException("Protobuf runtime is not correctly loaded.");
                    }
                    MessageLiteDelegate result2 = resultSource.getResult();
                    schema = new GeneratedSchema(proto2layer2, extensionSchemaFull, result2);
                }
            } else if (GeneratedMessageLite.class.isAssignableFrom(messageType)) {
                boolean z = false;
                // Status code 1 decides whether the LITE extension schema is attached; any other
                // code builds the schema with no extension schema.
                if (resultSource.getStatusCode() == 1) {
                    z = true;
                }
                if (z) {
                    FieldInfoFactory fullLayout = FieldInfoFactories.FULL;
                    LayoutFactory fullLayoutFactory = LayoutFactory.FULL;
                    SchemaLayout proto2layer3 = SchemaFactories.MESSAGE_SET_LAYOUT;
                    ExtensionSchema extensionSchemaLite2 = ExtensionSchemas.LITE;
                    schema = SchemaUtil.newSchema(resultSource, fullLayout, fullLayoutFactory, proto2layer3, ExtensionSchemas.LITE, SchemaFlags.FULL);
                } else {
                    schema = SchemaUtil.newSchema(resultSource, FieldInfoFactories.FULL, LayoutFactory.FULL, SchemaFactories.MESSAGE_SET_LAYOUT, null, SchemaFlags.FULL);
                }
            } else {
                boolean z2 = false;
                // For non-lite classes, status 1 selects PROTO2_LAYOUT with the FULL extension
                // schema, and any other code selects PROTO3_LAYOUT with none.
                if (resultSource.getStatusCode() == 1) {
                    z2 = true;
                }
                if (z2) {
                    FieldInfoFactory liteFactory = FieldInfoFactories.LITE;
                    LayoutFactory liteLayoutFactory = LayoutFactory.LITE;
                    SchemaLayout proto3Layer = SchemaFactories.PROTO2_LAYOUT;
                    ExtensionSchema extensionSchemaFull3 = ExtensionSchemas.FULL;
                    if (extensionSchemaFull3 == null) {
                        throw new IllegalStateException("Protobuf runtime is not correctly loaded.");
                    }
                    schema = SchemaUtil.newSchema(resultSource, liteFactory, liteLayoutFactory, proto3Layer, extensionSchemaFull3, SchemaFlags.LITE);
                } else {
                    schema = SchemaUtil.newSchema(resultSource, FieldInfoFactories.LITE, LayoutFactory.LITE, SchemaFactories.PROTO3_LAYOUT, null, SchemaFlags.LITE);
                }
            }
            // If another thread stored a schema for the same class first, that one is returned and
            // the one built here is dropped, so every caller shares one instance per class.
            Schema schema2 = (Schema) this.schemaCache.putIfAbsent(messageType, schema);
            if (schema2 != null) {
                return schema2;
            }
        }
        return schema;
    }
}
