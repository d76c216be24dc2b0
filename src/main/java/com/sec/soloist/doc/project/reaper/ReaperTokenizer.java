/*
 * Reads a Reaper text file line by line into a flat list of typed tokens, and writes such a list
 * back to the same path. tokenize tries five line patterns in a fixed order and uses the first
 * match, then splits argument text with quote-aware parsing; the list is bracketed by
 * DocumentStart and DocumentEnd. export reverses this: each section start begins a '<' line
 * indented two spaces per nesting level, each attribute name begins a new line, and section params
 * and attribute values are appended space-separated, quoted when they contain a space.
 */
package com.sec.soloist.doc.project.reaper;

import com.sec.soloist.doc.port.Log;
import com.sec.soloist.doc.project.RequestController;
import com.sec.soloist.doc.project.ScReaderException;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.text.StrTokenizer;

public class ReaperTokenizer {
    private static final String TAG = "sc:j:" + ReaperTokenizer.class.getSimpleName();
    private static final boolean DEBUG_ENABLED = false;

    private static final char SECTION_START = '<';
    private static final char SECTION_END = '>';
    private static final String VALUE_SEPARATOR = " ";
    private static final String INDENTATION = "  ";

    /**
     * Pattern order decides how a line is classified, because tokenize stops at the first pattern
     * that matches.
     */
    private final List mLineTokens;
    private final String mFilePath;

    private static void debug(String message, Object... arguments) {
        if (DEBUG_ENABLED) {
            Log.v(TAG, String.format(message, arguments));
        }
    }

    public ReaperTokenizer(String filePath) {
        mFilePath = filePath;

        ArrayList lineTokens = new ArrayList();
        // Order matters: for "<TRACK" only the no-params form matches, and "NAME foo" matches
        // Param with name NAME and value text "foo". ParamNoValue accepts any line text, including
        // a blank line, so it must come last as the catch-all.
        addToken(lineTokens, LineType.SectionStartNoParams, "^\\s*<([A-Za-z]\\S*)\\s*$");
        addToken(lineTokens, LineType.SectionStartParams, "^\\s*<([A-Za-z]\\S*)\\s(.+)$");
        addToken(lineTokens, LineType.SectionEnd, "^\\s*>.*$");
        addToken(lineTokens, LineType.Param, "^\\s*([A-Za-z]\\w*)\\s(.+)$");
        addToken(lineTokens, LineType.ParamNoValue, "^\\s*(.*)\\s*$");
        mLineTokens = Collections.unmodifiableList(lineTokens);
    }

    /**
     * Rebuilds the file text from tokens. nestingLevel counts open sections and sets the
     * indentation of every line written.
     */
    public boolean export(List tokens, RequestController requestController) {
        StringBuilder builder = new StringBuilder();
        int nestingLevel = 0;

        boolean isClosingScope = false;
        boolean emitNewLine = false;
        for (Token token : (List<Token>) tokens) {

            if (isClosingScope) {
                if (!TokenType.SectionParam.equals(token.type)) {
                    isClosingScope = false;
                }
            }

            switch (token.type) {
                case DocumentStart:
                case DocumentEnd:
                    // ignored
                    break;
                case SectionStart:
                    // initial emitNewLine is set to false so that the first token is not prepended by a new line
                    if (emitNewLine) {
                        builder.append("\n");
                    } else {
                        emitNewLine = true;
                    }
                    builder.append(StringUtils.repeat(INDENTATION, nestingLevel));
                    builder.append(SECTION_START).append(token.data);
                    isClosingScope = true;
                    // Incremented after the header is written, so the '<' line sits at the
                    // parent's depth and its children are indented one level deeper; for example,
                    // a top-level section's attributes get two spaces.
                    nestingLevel += 1;
                    break;
                case SectionParam:
                    builder.append(VALUE_SEPARATOR);
                    builder.append(stringify(token.data));
                    break;
                case SectionEnd:
                    // Decremented before writing, so each '>' lines up with its matching '<'.
                    nestingLevel -= 1;
                    builder.append("\n").append(StringUtils.repeat(INDENTATION, nestingLevel));
                    builder.append(SECTION_END);
                    break;
                case AttributeName:
                    builder.append("\n").append(StringUtils.repeat(INDENTATION, nestingLevel));
                    builder.append(token.data);
                    break;
                case AttributeValue:
                    if (token.data == null) {
                        // the line carried no values
                        break;
                    }
                    builder.append(VALUE_SEPARATOR);
                    final String value = stringify(token.data);
                    builder.append(value);
                    break;
            }
        }

        final String content = builder.toString();

        BufferedWriter writer = null;
        try {
            // FileWriter replaces any existing file content; onFileAdded is reported only after
            // the write and flush succeed, and an IOException makes export return false instead.
            writer = new BufferedWriter(new FileWriter(mFilePath));
            writer.write(content);
            writer.flush();
            requestController.onFileAdded(mFilePath);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {}
            }
        }
    }

    /**
     * Empty values become a pair of quotes so they survive re-parsing; for example, a b becomes "a
     * b" with any inner quote written as \", while a value with no space is written unchanged.
     */
    private String stringify(String value) {
        String result = value;

        if(value.isEmpty()) {
            result = "\"\"";
        } else {
            if (value.contains(VALUE_SEPARATOR)) {
                // if string contains spaces, surround it in quotes and escape internal quotes
                result = "\"" + value.replace("\"", "\\\"") + "\"";
            }
        }
        return result;
    }

    /**
     * A line that no pattern matches raises ScReaderException. A read error yields an empty list
     * with no document markers. The returned list cannot be modified.
     */
    public List tokenize() throws ScReaderException {

        boolean success;
        List tokens = new ArrayList();

        BufferedReader reader = null;

        try {
            reader = new BufferedReader(new FileReader(mFilePath));

            // add artificial tokens marking the beginning and end of the document
            tokens.add(new Token(TokenType.DocumentStart));

            String line;

            while ((line = reader.readLine()) != null) {

                success = false;

                for (LinePattern p : (List<LinePattern>) mLineTokens) {
                    final Matcher matcher = p.regex.matcher(line);
                    if(matcher.find()) {
                        success = true;
                        switch (p.type) {
                            case SectionStartNoParams: {
                                debug( "[section-start]: '%s'", matcher.group(1));
                                tokens.add(new Token(TokenType.SectionStart, matcher.group(1)));
                                break;
                            }
                            case SectionStartParams: {
                                debug("[section-start]: '%s'", matcher.group(1));
                                tokens.add(new Token(TokenType.SectionStart, matcher.group(1)));
                                for(String arg: parseArgs(matcher.group(2))) {
                                    debug("[section-param]: '%s'", arg);
                                    tokens.add(new Token(TokenType.SectionParam, arg));
                                }
                                break;
                            }
                            case SectionEnd: {
                                debug("[section-end]");
                                tokens.add(new Token(TokenType.SectionEnd));
                                break;
                            }
                            case Param: {
                                debug("[attribute-name]: %s", matcher.group(1));
                                tokens.add(new Token(TokenType.AttributeName, matcher.group(1)));
                                for(String arg: parseArgs(matcher.group(2))) {
                                    debug("[attribute-value]: '%s'", arg);
                                    tokens.add(new Token(TokenType.AttributeValue, arg));
                                }
                                break;
                            }
                            case ParamNoValue: {

                                debug("[attribute-name]: %s", matcher.group(1));
                                tokens.add(new Token(TokenType.AttributeName, matcher.group(1)));
                                // Lines without values still get a value token, with null data;
                                // export skips it.
                                tokens.add(new Token(TokenType.AttributeValue, null));
                                break;
                            }
                        }
                        break;
                    }
                }

                if(!success) {
                    throw new ScReaderException("Tokenizer failed");
                }
            }

            tokens.add(new Token(TokenType.DocumentEnd));

        } catch(IOException e) {
            e.printStackTrace();
            tokens = Collections.emptyList();
        } finally {
            if(reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {}
            }
        }

        return Collections.unmodifiableList(tokens);
    }

    private static void addToken(List tokens, LineType type, String pattern) {
        tokens.add(new LinePattern(Pattern.compile(pattern), type));
    }

    /**
     * Rewrites \" as a doubled quote, which StrTokenizer reads as a literal quote inside a quoted
     * token. Empty tokens are kept, so for example 1 "a b" "" gives three values: 1, a b and an
     * empty string.
     */
    private static String[] parseArgs(String params) {

        // StrTokenizer does not handle standard way of escaping \" inside

        params = params.replace("\\\"", "\"\"");
        StrTokenizer tokenizer = new StrTokenizer(params);
        tokenizer.setQuoteChar('"');
        tokenizer.setIgnoreEmptyTokens(false);
        return tokenizer.getTokenArray();
    }

    /**
     * The declaration order here has no effect; matching order comes from the list built in the
     * constructor.
     */
    private enum LineType {

        SectionStartNoParams,
        SectionStartParams,
        Param,
        ParamNoValue,
        SectionEnd,
    }

    static class LinePattern {
        public final Pattern regex;
        public final LineType type;

        public LinePattern(Pattern regex, LineType type) {
            this.regex = regex;
            this.type = type;
        }
    }

    /**
     * Immutable type and text pair. data is null for DocumentStart, DocumentEnd, SectionEnd and
     * the value placeholder of a line without values.
     */
    public static class Token {
        public final TokenType type;
        public final String data;

        public Token(TokenType type, String data) {
            this.type = type;
            this.data = data;
        }

        public Token(TokenType type) {
            this(type, null);
        }
    }

    public enum TokenType {
        DocumentStart,
        DocumentEnd,
        SectionStart,
        SectionParam,
        SectionEnd,
        AttributeName,
        AttributeValue
    }
}
