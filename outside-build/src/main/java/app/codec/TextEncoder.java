package app.codec;

import encoding.BaseEncoder;

import util.CodecUtils;

public final class TextEncoder extends BaseEncoder {
    public TextEncoder() {
        super(9);
    }

    @Override
    public void encode(EncoderContext encoderContext) {
        StringBuilder stringBuilder = new StringBuilder();
        while (encoderContext.hasMoreChars()) {
            char c = encoderContext.readChar();
            encoderContext.position++;
            encodeChar(c, stringBuilder);
            // Values are flushed in blocks of three
            if (stringBuilder.length() % 3 == 0) {
                BaseEncoder.flushBlock(encoderContext, stringBuilder);
                if (CodecUtils.countChars(encoderContext.input, encoderContext.position, 3) != 3) {
                    encoderContext.state = 0;
                    break;
                }
            }
        }
        terminate(encoderContext, stringBuilder);
    }

    @Override
    public int getMode() {
        return 3;
    }

    @Override
    public int encodeChar(char term, StringBuilder out) {
        switch (term) {
            case ' ':
                out.append('\u0003');
                return 1;
            case '*':
                out.append('\u0001');
                return 1;
            case '>':
                out.append('\u0002');
                return 1;
            case 13:
                out.append('\0');
                return 1;
            default:
                if (term >= '0' && term <= '9') {
                    out.append((char) ((term - '0') + 4));
                    return 1;
                } else if (term < 'A' || term > 'Z') {
                    CodecUtils.reportInvalidChar(term);
                    throw null;
                } else {
                    out.append((char) ((term - 'A') + 14));
                    return 1;
                }
        }
    }

    @Override
    public void terminate(EncoderContext context, StringBuilder buffer) {
        context.updateSymbolInfo();
        int codewordCount = context.symbolInfo.count - context.getRemaining();
        int length = buffer.length();
        context.position -= length;
        if (context.getPendingCount() > 1 || codewordCount > 1 || context.getPendingCount() != codewordCount) {
            context.output.append((char) '\u00fe');
        }
        if (context.state < 0) {
            context.state = 0;
        }
    }
}
