/*
 * Turns a tag-based template, filled from an XML document, into an ESC/POS byte stream. buildBytes
 * parses sourceXml and calls render, which walks the template: plain text goes to wrapText, and
 * each parsed tag either writes printer commands, prints an XPath or variable value, or renders a
 * nested body. Nested bodies are often rendered by a child renderer that inherits column, row and
 * line width through inheritFrom; its bytes are then copied into this buffer, and variables are
 * looked up along the parent chain. Every write keeps column, row and the lineStarts byte offsets
 * in step, so wrapping, alignment and the header's logo-beside-text layout can place output.
 */
package jaldebex.escpos;

import com.zalrelin.gerentedocumento.Impressora.InterfaceConfigImprimeLayout;
import com.zalrelin.gerentedocumento.Sistema.ContextoAplicativo;

import jaldebex.document.XmlDocument;
import jaldebex.util.FieldValue;
import jaldebex.util.StringConcat;
import jaldebex.util.XmlNode;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * One instance renders one template and is never reset, so buffer, lineStarts and variables keep
 * growing across render calls.
 */
public final class EscPosRenderer {
    /**
     * The renderer this one was linked to by inheritFrom; findVariable falls back to it, and
     * adjustLineStarts copies line starts into its buffer offsets. It is null for the top-level
     * renderer.
     */
    public EscPosRenderer parent = null;
    /**
     * Markup rendered by buildBytes. Child renderers leave it null, so their buildBytes only
     * returns what render already wrote.
     */
    public String template = null;
    /**
     * XML text that buildBytes parses into document; its root node is the initial context for
     * XPath lookups.
     */
    public String sourceXml = null;
    /**
     * Charset used to turn values into bytes for pValue, var and wrapText output, and to read back
     * child output in uf and var.
     */
    public String encoding = "UTF-8";
    /**
     * Parsed sourceXml. Once it is set, buildBytes no longer renders and only returns the buffer.
     */
    public XmlDocument document = null;
    public int rowOffset = 0;
    public int column = 0;
    /**
     * Set to 1 while an np body renders. writeByte and writeBytes then drop bytes, but column and
     * row still advance.
     */
    public int suppressOutput = 0;
    /**
     * Fallback logo file, read through ContextoAplicativo when the layout configuration supplies
     * no image.
     */
    public String logoPath = "logotipo.bmp";
    /**
     * Characters per printed line. wrapText breaks text at this width, and the header and replace
     * tags narrow or widen it on child renderers. It must be non-zero, because currentLine and
     * currentColumn divide by it.
     */
    public int lineWidth = 64;
    /**
     * FieldValue objects declared by var tags in this renderer. Children reach them through
     * findVariable via parent, but variables first declared inside a child stay in that child.
     */
    public ArrayList variables = new ArrayList();
    /**
     * Byte offsets into buffer, stored as Integer objects, where each printed line begins; entry 0
     * comes from the constructor. The header tag slices a child's buffer with these offsets to
     * interleave text lines with logo rows.
     */
    public ArrayList lineStarts = new ArrayList();

    /**
     * Collects the output of every write; buildBytes returns a copy of its contents.
     */
    public ByteArrayOutputStream buffer = new ByteArrayOutputStream();

    public final String toXPath(final String path) {
        final String[] segments = path.split("/");
        String xpath = "";
        for (int i = 1; i < segments.length; i++) {
            String segment = segments[i];
            xpath = StringConcat.concat(xpath, "/");
            if (segment.length() > 0) {
                if (segment.charAt(0) == '@') {
                    xpath = StringConcat.concat(xpath, "@");
                    segment = segment.substring(1);
                }
                if (segment.charAt(0) == '*') {
                    xpath = StringConcat.concat(xpath, segment);
                } else {
                    xpath = xpath + "*[local-name()='" + segment + "']";
                }
            }
        }
        return xpath;
    }

    /**
     * Consumes the template from the front. A '<' that XmlElement.parse accepts with a positive
     * length is handled by tag name and then skipped by that length. Anything else, including a
     * '<' that fails to parse, is printed by wrapText, which returns the text from the next '<'
     * on. context is the XML node that relative lookups and for loops work against. A tag with an
     * unknown name is consumed without output.
     */
    public final void render(final String text, final XmlNode context) {
        String input = text;

        while (input != null && input.length() != 0) {
            if (input.charAt(0) == '<') {
                final XmlElement tag = new XmlElement();

                // A non-positive length means no tag starts here, and control falls through to
                // wrapText below.
                final int length = tag.parse(input);
                if (length > 0) {
                    // pValue prints a value found by resolveValue, optionally only the substring
                    // chosen by index and size. Example: value ABCDEFG with index 2 and size 3
                    // gives start 2 and length 7 - 2 = 5, capped to 3, so CDE prints. Index 10 is
                    // clamped to 7, which leaves length 0 and no output.
                    if (tag.tagName.equals("pValue")) {
                        final String tagValue = resolveValue(tag.text, context);
                        // resolveValue returns null only when the tag has no text.
                        if (tagValue != null) {
                            int valueLength = tagValue.length();
                            int start = 0;
                            String attribute = tag.getAttribute("index");
                            if (attribute != null) {
                                start = Integer.parseInt(attribute);
                                if (start < 0) {
                                    start = 0;
                                }
                                if (start > valueLength) {
                                    start = valueLength;
                                }
                                valueLength -= start;
                            }
                            attribute = tag.getAttribute("size");
                            if (attribute != null) {
                                int size = Integer.parseInt(attribute);
                                if (size < 0) {
                                    size = 0;
                                }
                                if (size < valueLength) {
                                    valueLength = size;
                                }
                            }
                            if (valueLength > 0) {
                                try {
                                    // Goes through decodeText, so the value wraps and moves column
                                    // just as template text does.
                                    decodeText(tagValue.substring(start,
                                            start + valueLength).getBytes(
                                            encoding));
                                } catch (final UnsupportedEncodingException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    } else if (tag.tagName.equals("align")) {
                        int right;
                        int left;
                        int size;
                        int padding = 0;

                        // The line attribute can override the modulus applied to the column; it
                        // defaults to the line width.
                        size = lineWidth;

                        EscPosRenderer renderer = new EscPosRenderer();
                        renderer.inheritFrom(this);
                        renderer.render(tag.text, context);

                        String attribute = tag.getAttribute("right");
                        if (attribute != null) {
                            right = Integer.parseInt(attribute);
                        } else {
                            right = 0;
                        }
                        attribute = tag.getAttribute("left");
                        if (attribute != null) {
                            left = Integer.parseInt(attribute);
                        } else {
                            left = 0;
                        }
                        attribute = tag.getAttribute("line");
                        if (attribute != null) {
                            size = Integer.parseInt(attribute);
                        }
                        if (right > 0) {
                            right += 0;
                            padding = right - renderer.column % size;
                        }
                        if (left > 0) {
                            left += 0;
                            padding = left - column % size;
                        }
                        // The column is taken from the child, which already counts the body, and
                        // the loop adds the padding. The padding bytes are written before the
                        // body's bytes.
                        column = renderer.column;
                        while (padding-- > 0) {
                            writeByte((byte) 0x20);
                            column++;
                        }
                        writeBytes(renderer.buffer.toByteArray());
                    } else if (tag.tagName.equals("header")) {
                        InterfaceConfigImprimeLayout configuracao;
                        byte[] documento = null;
                        RasterImage interfaceImagem = null;
                        int columnOffset = 0;

                        configuracao = ContextoAplicativo.interfaceConfigImprimeLayout;
                        if (configuracao != null) {
                            documento = configuracao.leDocumentoBytes();
                        }
                        if (documento == null && logoPath != null) {
                            documento = ContextoAplicativo.leDocumentoBytes(logoPath);
                        }
                        if (documento != null) {
                            final int imageWidth = (documento[18] & 0xff) +
                                ((documento[19] & 0xff) * 256) +
                                ((documento[20] & 0xff) * 256 * 256) +
                                ((documento[21] & 0xff) * 256 * 256 * 256);
                            final int imageHeight = (documento[22] & 0xff) +
                                ((documento[23] & 0xff) * 256) +
                                ((documento[24] & 0xff) * 256 * 256) +
                                ((documento[25] & 0xff) * 256 * 256 * 256);
                            final int planes = (documento[28] & 0xff) +
                                ((documento[29] & 0xff) * 256);
                            // An image wider or taller than 210 pixels is printed on its own,
                            // centred, before the text. Otherwise it is rasterised with its width
                            // rounded up to a multiple of 9, to be printed beside the text.
                            if (planes == 1) {
                                if (imageWidth > 210 || imageHeight > 210) {
                                    interfaceImagem = rasterizeBitmap(documento, 1);
                                    if (interfaceImagem != null) {
                                        // Resets the printer and sets condensed font and narrow
                                        // line spacing before the raster rows are sent.
                                        writeBytes(initializePrinter().toByteArray());
                                        writeBytes(fontCondensed().toByteArray());
                                        writeBytes(setLineSpacing().toByteArray());   // linespacing

                                        final ByteArrayOutputStream stream = new ByteArrayOutputStream();
                                        stream.write(27);   // align center
                                        stream.write(97);
                                        stream.write(1);
                                        writeBytes(stream.toByteArray());

                                        // the row counter doubles as the line origin
                                        rowOffset = 0;
                                        // Each raster row is preceded by a line feed. column is
                                        // reset afterwards because the output then stands at a
                                        // line start.
                                        while (rowOffset < interfaceImagem.rows.size()) {
                                            writeByte((byte) 0x0a);   // line feed
                                            writeBytes((byte[]) interfaceImagem.rows.get(rowOffset));
                                            rowOffset++;
                                        }
                                        column = 0;
                                        writeByte((byte) 0x0a);   // line feed
                                    }
                                    // a large logo is printed above the text, not beside it
                                    interfaceImagem = null;
                                } else {
                                    interfaceImagem = rasterizeBitmap(documento, 9);
                                    if (interfaceImagem != null) {
                                        // Number of text columns reserved for the logo: its width
                                        // divided by 9, rounded up. The header text is then
                                        // wrapped to lineWidth minus that number.
                                        columnOffset = interfaceImagem.width / 9;
                                        if (interfaceImagem.width % 9 != 0) {
                                            columnOffset++;
                                        }
                                    }
                                }
                            }
                        }
                        // The header text is rendered into a child first, so its lines can be
                        // counted through the child's lineStarts and interleaved with image rows.
                        final EscPosRenderer renderer = new EscPosRenderer();
                        renderer.inheritFrom(this);
                        renderer.lineWidth = lineWidth - columnOffset;
                        renderer.render(tag.text, context);

                        // This reset follows the large-logo branch, so printer settings from
                        // before the header are cleared for the header text too.
                        writeBytes(initializePrinter().toByteArray());
                        writeBytes(fontCondensed().toByteArray());
                        writeBytes(setLineSpacing().toByteArray());

                        if (interfaceImagem != null) {
                            // align left
                            final ByteArrayOutputStream stream = new ByteArrayOutputStream();
                            stream.write(27);
                            stream.write(97);
                            stream.write(0);
                            writeBytes(stream.toByteArray());
                        }

                        // logoLines and textLines count image rows and text lines. The shorter
                        // block is shifted down by half the difference so it is vertically
                        // centred. Example: 6 image rows and 2 text lines give imageOffset 2, so
                        // the text appears on passes 2 and 3, next to image rows 2 and 3.
                        final int logoLines = interfaceImagem != null
                                ? interfaceImagem.rows.size() : 0;
                        final int textLines = renderer.lineStarts.size();
                        final int textOffset = textLines > logoLines ?
                                (textLines - logoLines) / 2 : 0;
                        final int imageOffset = logoLines > textLines ?
                                (logoLines - textLines) / 2 : 0;
                        byte [] output = null;
                        byte [] imagem = null;

                        int k = 0;
                        // One pass per printed line, with k counting from 0. The loop stops at the
                        // first pass that has neither an image row nor a text line.
                        while (true) {
                            // Indexing past the last image row throws, and that is treated as no
                            // image row for this pass.
                            try {
                                if (interfaceImagem != null && k >= textOffset)
                                    imagem = (byte[]) interfaceImagem.rows.get(k - textOffset);
                                else
                                    imagem = null;
                            } catch (final Exception e) {
                                imagem = null;
                            }
                            // Text line k - imageOffset runs from its recorded start to the next
                            // line's start, or to the end of the child's buffer for the last line.
                            // An empty span gives no output.
                            if (k >= imageOffset) {
                                final int start = k - imageOffset;
                                int end = renderer.buffer.size();
                                final int off;
                                if (start < renderer.lineStarts.size()) {
                                    off = ((Integer) renderer.lineStarts.get(start)).intValue();
                                    if (start + 1 < renderer.lineStarts.size()) {
                                        end = ((Integer) renderer.lineStarts.get(start + 1)).intValue();
                                    }
                                } else {
                                    off = -1;
                                }
                                if (off < 0 || end <= off) {
                                    output = null;
                                } else {
                                    output = Arrays.copyOfRange(renderer.buffer.toByteArray(),
                                                                off, end);
                                }
                            }

                            // When a pass has both, the image row is written first and then the
                            // text, with column moved past the logo's reserved columns.
                            if (output != null) {
                                if (imagem != null) {
                                    // The image row has to begin at column 0, so a line feed is
                                    // forced when output stands mid-line.
                                    if (currentColumn() != 0) {
                                        writeByte((byte) 0x0a);
                                        rowOffset = currentLine() + 1;
                                        column = 0;
                                    }
                                    writeBytes(imagem);
                                } else {
                                    // Without an image row, the reserved columns are filled with
                                    // spaces so the text keeps the same left edge as on lines
                                    // beside the logo.
                                    int j = 0;
                                    while (j < columnOffset) {
                                        writeByte((byte) 0x20);
                                        j++;
                                    }
                                }
                                column += columnOffset;
                                // decodeText rewraps the slice under this renderer's lineWidth and
                                // updates column and row.
                                decodeText(output);
                            } else if (imagem != null) {
                                if (currentColumn() != 0) {
                                    writeByte((byte) 0x0a);
                                    rowOffset = currentLine() + 1;
                                    column = 0;
                                }
                                writeBytes(imagem);
                                column += columnOffset;
                            } else {
                                break;
                            }
                            k++;
                        }
                    } else if (tag.tagName.equals("for")) {
                        final String attribute = tag.getAttribute("all");
                        if (attribute != null) {
                            if (context != null) {
                                XmlNode node;
                                node = context.selectNode(toXPath(attribute));
                                while (node != null) {
                                    // Each pass uses the current node as context, so relative
                                    // paths in the body resolve against it.
                                    render(tag.text, node);
                                    final XmlNode nextNode = node.nextElementSibling();
                                    if (nextNode != null && 
                                        node.getNodeName().equals(nextNode.getNodeName())) {
                                        node = nextNode;
                                    } else {
                                        node = null;
                                    }
                                }
                            }
                        }
                    } else if (tag.tagName.equals("if")) {
                        // -1 means no result yet, both for the current attribute and for the whole
                        // condition.
                        int localCondition = -1;
                        int condition = -1;
                        String localVar = null;

                        int index = 0;
                        while (true) {
                            final XmlElement element;
                            if (index < tag.attributes.size()) {
                                element = (XmlElement) tag.attributes.get(index);
                            } else {
                                element = null;
                            }
                            if (element == null) {
                                break;
                            }
                            if (element.tagName.equals("var")) {
                                if (element.text != null) {
                                    localVar = resolveValue(element.text, context);
                                }
                            } else if (element.tagName.equals("exist")) {
                                // exist with a positive number is true when the var is non-empty.
                                // With zero or a negative number it is true only when the var is
                                // null. A missing text makes it false.
                                if (element.text == null ||
                                        (Integer.parseInt(element.text) > 0
                                                ? localVar == null || localVar.length() <= 0
                                                : localVar != null)) {
                                    localCondition = 0;
                                } else {
                                    localCondition = 1;
                                }
                            } else if (element.tagName.equals("equal")) {
                                if (element.text == null || localVar == null ||
                                    !element.text.equals(localVar)) {
                                    localCondition = 0;
                                } else {
                                    localCondition = 1;
                                }
                            } else if (element.tagName.equals("nequal")) {
                                if (element.text == null || localVar == null ||
                                    element.text.equals(localVar)) {
                                    localCondition = 0;
                                } else {
                                    localCondition = 1;
                                }
                            } else if (element.tagName.equals("less")) {
                                if (element.text == null || localVar == null) {
                                    localCondition = 0;
                                } else {
                                    try {
                                        // Commas become dots so decimal-comma values compare as
                                        // numbers; for example 2,5 is less than 3. A value that
                                        // does not parse makes the test false.
                                        final double valueA = Double.parseDouble(localVar.replace(',', '.'));
                                        final double valueB = Double.parseDouble(element.text.replace(',', '.'));
                                        if (valueA < valueB) {
                                            localCondition = 1;
                                        } else {
                                            localCondition = 0;
                                        }
                                    } catch (final Exception exc) {
                                        localCondition = 0;
                                    }
                                }
                            } else if (element.tagName.equals("greater")) {
                                if (element.text == null || localVar == null) {
                                    localCondition = 0;
                                } else {
                                    try {
                                        final double valueA = Double.parseDouble(localVar.replace(',', '.'));
                                        final double valueB = Double.parseDouble(element.text.replace(',', '.'));
                                        if (valueA > valueB) {
                                            localCondition = 1;
                                        } else {
                                            localCondition = 0;
                                        }
                                    } catch (final Exception exc) {
                                        localCondition = 0;
                                    }
                                }
                            }
                            // Combines this test with earlier ones by bitwise OR, then clears the
                            // per-attribute result.
                            if (localCondition != -1) {
                                if (condition >= 0) {
                                    localCondition |= condition;
                                }
                                condition = localCondition;
                                localCondition = -1;
                            }
                            index++;
                        }
                        if (localVar != null && condition == -1 && localVar.length() > 0) {
                            condition = 1;   // implicit
                        }
                        if (condition == 1) {
                            render(tag.text, context);
                        }
                    } else if (tag.tagName.equals("np")) {
                        // np renders its body with output dropped. Variable operations and
                        // position tracking still take effect, and suppression is cleared
                        // afterwards.
                        suppressOutput = 1;
                        render(tag.text, context);
                        suppressOutput = 0;
                    } else if (tag.tagName.equals("uf")) {
                        // UF
                        String uf;

                        // The body is rendered to bytes and must be exactly two bytes long. Those
                        // bytes are read as a decimal number and mapped to a two-letter code by
                        // the table below.
                        EscPosRenderer renderer = new EscPosRenderer();
                        renderer.inheritFrom(this);
                        renderer.render(tag.text, context);
                        final byte [] buffer = renderer.buildBytes();

                        String code;
                        if (buffer.length == 2) {
                            try {
                                code = new String(buffer, encoding);
                            } catch (final UnsupportedEncodingException e) {
                                e.printStackTrace();
                                code = "";
                            }
                        } else {
                            code = "";
                        }
                        switch (Integer.parseInt(code)) {
                            case 11: uf = "RO"; break;
                            case 12: uf = "AC"; break;
                            case 13: uf = "AM"; break;
                            case 14: uf = "RR"; break;
                            case 15: uf = "PA"; break;
                            case 16: uf = "AP"; break;
                            case 17: uf = "TO"; break;
                            case 21: uf = "MA"; break;
                            case 22: uf = "PI"; break;
                            case 23: uf = "CE"; break;
                            case 24: uf = "RN"; break;
                            case 25: uf = "PB"; break;
                            case 26: uf = "PE"; break;
                            case 27: uf = "AL"; break;
                            case 28: uf = "SE"; break;
                            case 29: uf = "BA"; break;
                            case 31: uf = "MG"; break;
                            case 32: uf = "ES"; break;
                            case 33: uf = "RJ"; break;
                            case 35: uf = "SP"; break;
                            case 41: uf = "PR"; break;
                            case 42: uf = "SC"; break;
                            case 43: uf = "RS"; break;
                            case 50: uf = "MS"; break;
                            case 51: uf = "MT"; break;
                            case 52: uf = "GO"; break;
                            case 53: uf = "DF"; break;
                            default:
                                uf = null;   // unknown code, nothing is printed
                                break;
                        }
                        if (uf != null) {
                            // Written with the platform default charset rather than encoding; the
                            // two-letter codes are plain ASCII either way.
                            writeBytes(uf.getBytes());
                        }
                    } else if (tag.tagName.equals("var")) {
                        String op = null;
                        FieldValue variable = null;
                        final EscPosRenderer renderer = new EscPosRenderer();
                        renderer.inheritFrom(this);

                        renderer.render(tag.text, context);
                        // The body's bytes stay in the child's buffer and are not written here;
                        // only op print produces output.
                        final byte[] value = renderer.buildBytes();
                        String attribute = tag.getAttribute("name");
                        if (attribute != null) {
                            variable = findVariable(attribute);
                            if (variable == null) {
                                variable = new FieldValue(attribute);
                                if (findVariable(attribute) == null) {
                                    variables.add(variable);
                                }
                            }
                        }
                        if (variable != null) {
                            attribute = tag.getAttribute("type");
                            if (attribute != null) {
                                // Any type attribute other than int or float sets the string type.
                                variable.type = FieldValue.TIPO_STRING;
                                if (attribute.equals("int") ||
                                    attribute.equals("INT")) {
                                    variable.type = FieldValue.TIPO_INTEIRO;
                                } else if (attribute.equals("float") ||
                                           attribute.equals("FLOAT")) {
                                    variable.type = FieldValue.TIPO_REAL;
                                }
                            }
                            op = tag.getAttribute("op");
                            if (op != null) {
                                // set replaces the stored text, while add and sub hand the body
                                // text to FieldValue for arithmetic. print formats the variable
                                // with the body text and prints the result wrapped.
                                if (op.equals("set")) {
                                    try {
                                        variable.value = new String(value, encoding);
                                    } catch (final Exception e) {
                                        e.printStackTrace();
                                    }
                                } else if (op.equals("add")) {
                                    try {
                                        variable.add(new String(value, encoding));
                                    } catch (final Exception e) {
                                        e.printStackTrace();
                                    }
                                } else if (op.equals("sub")) {
                                    try {
                                        variable.subtract(new String(value, encoding)); 
                                    } catch (final Exception e) {
                                        e.printStackTrace();
                                    }
                                } else if (op.equals("print")) {
                                    String output = null;
                                    try {
                                        output = variable.format(new String(value, encoding));
                                    } catch (final Exception e) {
                                        e.printStackTrace();
                                    }
                                    // If the formatted text cannot be encoded, the raw body bytes
                                    // are printed instead.
                                    if (output != null) {
                                        byte[] bytes = value;
                                        try {
                                            bytes = output.getBytes(encoding);
                                        } catch (final Exception e) {
                                            e.printStackTrace();
                                        }
                                        decodeText(bytes);
                                    }
                                }
                            }
                        }
                    } else if (tag.tagName.equals("replace")) {
                        // replace renders its body on a child with a very wide line, so wrapping
                        // inserts no line breaks. It then substitutes every occurrence of from
                        // with to and renders the result as markup in this renderer, so tags in
                        // the replaced text are interpreted. Both attributes default to a newline,
                        // and an empty from skips the substitution.
                        final EscPosRenderer renderer = new EscPosRenderer();
                        renderer.inheritFrom(this);
                        renderer.lineWidth = 10000;

                        renderer.render(tag.text, context);
                        final byte [] buffer = renderer.buildBytes();

                        if (buffer != null) {
                            // Decoded with the platform default charset.
                            String value = new String(buffer);
                            String from = tag.getAttribute("from");
                            if (from == null) {
                                from = "\n";
                            }
                            if (from.length() > 0) {
                                String to = tag.getAttribute("to");
                                if (to == null) {
                                    to = "\n";
                                }
                                value = value.replace(from, to);
                            }
                            render(value, context);
                        }
                    } else if (tag.tagName.equals("reset")) {
                        // Sends ESC @ from initializePrinter, which resets the printer's settings.
                        writeBytes(initializePrinter().toByteArray());
                    } else if (tag.tagName.equals("center")) {
                        // align center
                        final ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        // Writes ESC a with 1 to centre the following output; the left tag below
                        // writes 0 to return to left alignment.
                        stream.write(27);
                        stream.write(97);
                        stream.write(1);
                        writeBytes(stream.toByteArray());
                    } else if (tag.tagName.equals("left")) {
                        // align left
                        final ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        stream.write(27);
                        stream.write(97);
                        stream.write(0);
                        writeBytes(stream.toByteArray());
                    } else if (tag.tagName.equals("fontmd")) {
                        // medium font size
                        final ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        // The font-size tags all send ESC ! with different values, so each one
                        // replaces the whole print mode set by the previous one. That includes the
                        // condensed mode that fontCondensed sets with the same command.
                        stream.write(27);
                        stream.write(33);
                        stream.write(0);
                        writeBytes(stream.toByteArray());
                    } else if (tag.tagName.equals("fontbig") ||
                               tag.tagName.equals("fontlg")) {
                        // large font size
                        final ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        stream.write(27);
                        stream.write(33);
                        stream.write(16);
                        writeBytes(stream.toByteArray());
                    } else if (tag.tagName.equals("fontwlg")) {
                        // very large font
                        final ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        stream.write(27);
                        stream.write(33);
                        stream.write(32);
                        writeBytes(stream.toByteArray());
                    } else if (tag.tagName.equals("fontxlg")) {
                        // extra large font
                        final ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        stream.write(27);
                        stream.write(33);
                        stream.write(48);
                        writeBytes(stream.toByteArray());
                    } else if (tag.tagName.equals("fontsmall") ||
                               tag.tagName.equals("fontsm")) {
                        writeBytes(fontCondensed().toByteArray());
                    } else if (tag.tagName.equals("fontnormal")) {
                        // normal font
                        final ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        // fontnormal and fontbold send ESC E, which only switches emphasis and
                        // leaves the ESC ! mode unchanged.
                        stream.write(27);
                        stream.write(69);
                        stream.write(0);
                        writeBytes(stream.toByteArray());
                    } else if (tag.tagName.equals("fontbold")) {
                        // bold font
                        final ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        stream.write(27);
                        stream.write(69);
                        stream.write(1);
                        writeBytes(stream.toByteArray());
                    } else if (tag.tagName.equals("linespacing0")) {
                        // narrow line spacing
                        writeBytes(setLineSpacing().toByteArray());
                    } else if (tag.tagName.equals("linespacing1")) {
                        // linespacing large
                        final ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        // linespacing1 sends ESC 3 with a larger value than setLineSpacing uses.
                        // linespacingdefault sends ESC 2 to restore the printer's default spacing.
                        stream.write(27);
                        stream.write(51);
                        stream.write(42);
                        writeBytes(stream.toByteArray());
                    } else if (tag.tagName.equals("linespacingdefault")) {
                        // default line spacing
                        final ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        stream.write(27);
                        stream.write(50);
                        writeBytes(stream.toByteArray());
                    } else if (tag.tagName.equals("codeUTF8")) {
                        // utf8 codepage
                        final ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        stream.write(28);
                        stream.write(40);
                        stream.write(67);
                        stream.write(2);
                        stream.write(0);
                        stream.write(48);
                        stream.write(2);
                        writeBytes(stream.toByteArray());
                    } else if (tag.tagName.equals("drawer")) {
                        // drawer sends ESC p with pin and two timing values, defaulting to 0, 10
                        // and 5. Each value is written as one byte, and ByteArrayOutputStream
                        // keeps only its low 8 bits, so 300 becomes 44.
                        int t1 = 10;
                        int t2 = 5;

                        final ByteArrayOutputStream stream = new ByteArrayOutputStream();

                        String attribute = tag.getAttribute("pin");
                        int pin = 0;
                        if (attribute != null) {
                            pin = Integer.parseInt(attribute);
                        }
                        attribute = tag.getAttribute("t1");
                        if (attribute != null) {
                            t1 = Integer.parseInt(attribute);
                        }
                        attribute = tag.getAttribute("t2");
                        if (attribute != null) {
                            t2 = Integer.parseInt(attribute);
                        }
                        stream.write(27);
                        stream.write(112);
                        stream.write(pin);
                        stream.write(t1);
                        stream.write(t2);
                        writeBytes(stream.toByteArray());
                    } else if (tag.tagName.equals("cutter")) {
                        final ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        final String attribute = tag.getAttribute("cut");

                        // Any cut value other than half gives a full cut.
                        int cut = 0;   // full cut
                        if (attribute != null && attribute.equals("half")) {
                            cut = 1;
                        }
                        stream.write(29);   // cut
                        stream.write(86);
                        stream.write(cut);
                        writeBytes(stream.toByteArray());
                    } else if (tag.tagName.equals("feed")) {
                        final ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        final String attribute = tag.getAttribute("lines");

                        // feed sends ESC d to print and feed the given number of lines, using 0
                        // when lines is absent. reversefeed sends ESC e the same way. The count is
                        // written as a single byte.
                        int lines = 0;
                        if (attribute != null) {
                            lines = Integer.parseInt(attribute);
                        }
                        stream.write(27);
                        stream.write(100);
                        stream.write(lines);
                        writeBytes(stream.toByteArray());
                    } else if (tag.tagName.equals("reversefeed")) {
                        final ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        final String attribute = tag.getAttribute("lines");

                        int lines = 0;
                        if (attribute != null) {
                            lines = Integer.parseInt(attribute);
                        }
                        stream.write(27);
                        stream.write(101);
                        stream.write(lines);
                        writeBytes(stream.toByteArray());
                    } else if (tag.tagName.equals("code128")) {
                        // code128 renders its body into a child to get the data. It then writes
                        // height, HRI position and module width settings, defaulting to 45, 0 and
                        // 2, before the GS k command with the '{' code-set selector. set accepts
                        // only A, B or C; anything else leaves it at B.
                        final ByteArrayOutputStream stream = new ByteArrayOutputStream();

                        EscPosRenderer renderer = new EscPosRenderer();
                        renderer.inheritFrom(this);
                        renderer.render(tag.text, context);
                        final byte [] buffer = renderer.buildBytes();

                        int height = 45;
                        int hri = 0;
                        int width = 2;
                        char set = 'B';

                        String attribute = tag.getAttribute("height");
                        if (attribute != null) {
                            height = Integer.parseInt(attribute);
                        }
                        stream.write(29);   // height
                        stream.write(104);
                        stream.write(height);
                        writeBytes(stream.toByteArray());

                        attribute = tag.getAttribute("hri");
                        if (attribute != null) {
                            hri = Integer.parseInt(attribute);
                        }
                        stream.reset();
                        stream.write(29);   // HRI position
                        stream.write(72);
                        stream.write(hri);
                        writeBytes(stream.toByteArray());

                        attribute = tag.getAttribute("width");
                        if (attribute != null) {
                            width = Integer.parseInt(attribute);
                        }
                        stream.reset();
                        stream.write(29);   // module size
                        stream.write(119);
                        stream.write(width);
                        writeBytes(stream.toByteArray());

                        attribute = tag.getAttribute("set");
                        if (attribute != null) {
                            final char option = attribute.charAt(0);
                            if (option == 'A' || option == 'B' || option == 'C') {
                                set = option;
                            }
                        }
                        stream.reset();
                        stream.write(29);   // module size
                        stream.write(119);
                        stream.write(width);
                        writeBytes(stream.toByteArray());

                        stream.reset();
                        stream.write(29);
                        stream.write(107);
                        stream.write(73);
                        stream.write((buffer.length / 2) + 2);

                        stream.write(123);
                        stream.write(set);

                        writeBytes(stream.toByteArray());

                        stream.reset();

                        if (set == 'C') {
                            for (int k = 0; k < buffer.length;) {
                                stream.write(Integer.parseInt((new String(buffer, k, 2)), 16));
                                k += 2;
                            }
                        }
                        writeBytes(buffer);
                    } else if (tag.tagName.equals("qrcode")) {
                        printQrCode(tag, context);
                    } else if (tag.tagName.equals("qrcodemini")) {
                        printSmallQrCode(tag, context);
                    } else if (tag.tagName.equals("ignorefeed")) {   // no-op
                    } else if (tag.tagName.equals("sameline")) {
                        printSameLine(tag, context);
                    } else if (tag.tagName.equals("hex")) {
                        // hex writes raw bytes from pairs of hex digits in the tag text; for
                        // example 0A41 gives bytes 10 and 65. A trailing odd digit is ignored, and
                        // a non-hex pair throws NumberFormatException.
                        if (tag.text != null) {
                            final int count = tag.text.length() / 2;
                            final byte[] buffer = new byte[count];
                            for (int k = 0; k < count; k++) {
                                buffer[k] = (byte) (Integer.parseInt(
                                        tag.text.substring(k * 2, k * 2 + 2), 16) & 0xff);
                            }
                            writeBytes(buffer);
                        }
                    }
                    // Skips exactly the length that parse reported for the tag, so the characters
                    // after it continue in the loop.
                    input = input.substring(length);
                    continue;
                }
            }
            // wrapText prints up to the next '<' and returns the rest. When none follows it
            // returns an empty string, which ends the loop.
            input = wrapText(input);
        }
    }

    /**
     * Renders template against the root of sourceXml on the first call; assigning document marks
     * rendering as done, so later calls return the same bytes. For a child renderer, sourceXml and
     * template are null and render(null, null) does nothing, so the call only returns what the
     * child has already written.
     */
    public final byte[] buildBytes() {
        if (document == null) {
            final String xml = sourceXml;
            final XmlNode root = xml != null ? (document = new XmlDocument(xml)).getRootNode() : null;
            render(template, root);
        }
        return buffer.toByteArray();
    }

    /**
     * Records offset 0 as the start of the first line, so lineStarts always has an entry for the
     * line the renderer begins on.
     */
    public EscPosRenderer() {
        recordLineStart(0);
    }

    /**
     * Builds ESC @, which the header and reset tags send to clear printer settings.
     */
    public final ByteArrayOutputStream initializePrinter() {
        final ByteArrayOutputStream stream = new ByteArrayOutputStream();
        stream.write(27);   // reset
        stream.write(64);
        return stream;
    }

    // Font condensed
    public final ByteArrayOutputStream fontCondensed() {
        final ByteArrayOutputStream stream = new ByteArrayOutputStream(); 
        stream.write(27);   // font condensed
        stream.write(33);
        stream.write(1);
        return stream;
    }

    /**
     * Builds ESC 3 with the narrow value used for header output and for the linespacing0 tag.
     */
    public final ByteArrayOutputStream setLineSpacing() {
        final ByteArrayOutputStream stream = new ByteArrayOutputStream();
        stream.write(27);   // linespacing
        stream.write(51);
        stream.write(18);
        return stream;
    }

    /**
     * Appends the byte offset where a new printed line begins. wrapText, printSameLine and
     * adjustLineStarts call it.
     */
    public final void recordLineStart(final int x) {
        Integer line = new Integer(x);
        lineStarts.add(line);
    }

    /**
     * A path not starting with '/' is first tried as a variable name and formatted with no
     * argument. If that gives nothing, the path is turned into an XPath and selected from context.
     * Returns an empty string when neither finds a value and null only for a null path, so a
     * missing field prints nothing instead of failing.
     */
    public final String resolveValue(final String path, final XmlNode context) {
        String value = null;

        if (path == null) {
            return null;
        }
        if (path.charAt(0) != '/') {
            final FieldValue variable = findVariable(path);
            if (variable != null) {
                value = variable.format(null);
            }
        }
        if (value == null && context != null) {
            final XmlNode node = context.selectNode(toXPath(path));
            if (node != null) {
                value = node.getText();
            }
        }
        return value == null ? "" : value;
    }

    /**
     * Converts the bytes to text with the platform default charset and prints it through wrapText.
     * Returns the part from the next '<' on, which wrapText leaves unprinted.
     */
    public final String decodeText(final byte[] bytes) {
        String rest;
        try {
            rest = wrapText(new String(bytes));
        } catch (final Exception e) {
            e.printStackTrace();
            rest = "";
        }
        return rest;
    }

    /**
     * Matches the name against each variable's original field in this renderer, then walks up the
     * parent chain. A child therefore sees the variables of every renderer above it, and null is
     * returned when none matches.
     */
    public final FieldValue findVariable(final String name) {
        for (int i = 0; i < variables.size(); i++) {
            final FieldValue variable = (FieldValue) variables.get(i);
            if (name.equals(variable.original)) {
                return variable;
            }
        }
        final EscPosRenderer owner = parent;
        return owner != null ? owner.findVariable(name) : null;
    }

    /**
     * Converts a 1-bit image into ESC * rows of 24 dots each. The data offset, width, height and
     * the value at offset 28 are read little-endian from the header. A width outside 289 to 331
     * pixels, a value other than 1, no data after the offset, or any exception gives null.
     * multiple rounds the width up; for example 300 with multiple 9 becomes 306, and the extra
     * columns print blank because isPixelSet rejects x past the real width.
     */
    public final RasterImage rasterizeBitmap(final byte[] buffer, final int multiple) {
        final RasterImage image;

        try {
            // read bitmap information
            int offset = (buffer[10] & 0xff) + ((buffer[11] & 0xff) * 256);
            int imageWidth = (buffer[18] & 0xff);
            imageWidth += (buffer[19] & 0xff) * 256;
            imageWidth += (buffer[20] & 0xff) * 65536;
            imageWidth += (buffer[21] & 0xff) * 256 * 65536;
            if (imageWidth < 289 || imageWidth > 331) {
                return null;   // only this range of widths is supported
            }
            int imageHeight = (buffer[22] & 0xff);
            imageHeight += (buffer[23] & 0xff) * 256;
            imageHeight += (buffer[24] & 0xff) * 65536;
            imageHeight += (buffer[25] & 0xff) * 256 * 65536;
            int planesCount = (buffer[28] & 0xff);
            planesCount += (buffer[29] & 0xff) * 256;
            int dataSize = buffer.length - offset;

            // check image format
            if (planesCount != 1 || dataSize <= 0) {
                return null;   // the bitmap has an invalid or an unsupported format
            }

            // create raster image
            image = new RasterImage();

            image.width = imageWidth;
            if (multiple > 0 && (image.width % multiple) != 0) {
                image.width = ((image.width / multiple) * multiple) + multiple;
            }

            // copy raw data
            final byte [] imageData = Arrays.copyOfRange(buffer, offset, offset + dataSize);

            if (imageData != null) {
                // The dot count sent in each command header is capped at 576. Each row array holds
                // 5 command bytes plus 3 bytes per column for its 24 vertical dots, so width 306
                // gives 923 bytes.
                final int width = image.width < 576 ? image.width : 576;

                // raster pattern
                image.rowBytes = (image.width * 3) + 5;

                // escpos command to print graphics
                int marginPixels = 0;
                if (image.width > 576) {
                    marginPixels = (image.width - 576) / 2;
                }
                // Each pass covers 24 image rows starting at h. Rows beyond the height read as
                // unset, so a 50-pixel-tall image gives three rows, with the last mostly blank.
                for (int h = 0; h < imageHeight; h += 24) {
                    // create scanline array
                    final byte [] line = new byte[image.rowBytes];
                    int scanlineOffset = 0;
                    line[scanlineOffset++] = (byte) 0x1b;   // esc
                    line[scanlineOffset++] = (byte) 0x2a;   // '*'
                    line[scanlineOffset++] = (byte) 0x21;   // '!'
                    // The width is split into low and high bytes; for example 306 gives 50 and 1.
                    line[scanlineOffset++] = (byte) (width % 256);   // nlow
                    line[scanlineOffset++] = (byte) (width / 256);  // nhigh

                    int x = 0;
                    while (x < image.width) {
                        if (x >= marginPixels &&
                            x < (576 + marginPixels)) {
                            // decode 24-dot line
                            byte value = 0;
                            // Bit 7 of each byte is the topmost of its 8 dots, so the three bytes
                            // per column cover rows h to h+23 from top to bottom.
                            int l = 0;
                            while (l < 8) {
                                if (isPixelSet(imageData, imageWidth, imageHeight, x, h + l)) {
                                    value |= (byte) (1 << (7 - l));
                                }
                                l++;
                            }
                            line[scanlineOffset++] = value;

                            // decode second line
                            value = 0;
                            int i = 0;
                            while (i < 8) {
                                if (isPixelSet(imageData, imageWidth, imageHeight,
                                               x, h + i + 8)) {
                                    value |= (byte) (1 << (7 - i));
                                }
                                i++;
                            }
                            line[scanlineOffset++] = value;

                            // decode third line
                            value = 0;
                            int j = 0;
                            while (j < 8) {
                                if (isPixelSet(imageData, imageWidth, imageHeight,
                                               x, h + j + 16)) {
                                    value |= (byte) (1 << (7 - j));
                                }
                                j++;
                            }
                            line[scanlineOffset++] = value;
                        }
                        x++;
                    }
                    image.rows.add(line);
                }
            }
        } catch (final Exception e) {
            e.printStackTrace();
            return null;
        }
        return image;
    }

    // a pixel counts as set when its bit in the bitmap is clear
    public final boolean isPixelSet(final byte [] buffer, int imageWidth,
            int imageHeight, int x, int y) {
        // Rows are stored bottom-up, each padded to a multiple of 4 bytes, so y counts from the
        // last stored row. For example, width 300 gives 40 bytes per row, and with height 50, y 0
        // starts at byte 1960. Within a byte the leftmost pixel is bit 7. Columns past imageWidth,
        // rows past imageHeight and indexes past the data report unset.
        final int offset;
        int index;

        if (x >= imageWidth) {
            return false;
        }
        if (y >= imageHeight) {
            return false;
        }
        offset = ((((imageWidth + 31) / 32) * 4)) * (imageHeight - (y + 1));
        index = (x / 8) + offset;   // get byte and bit offsets
        if (index < 0) {
            index = 0;
        }
        if (index >= buffer.length) {
            return false;
        }
        final int byteMask = (0x01 << (7 - (x % 8)));   // get bit mask 
        return ((buffer[index] & byteMask) <= 0) ? true : false;   // get bit
    }

    /**
     * Appends one byte unless output is suppressed, and returns true in both cases.
     */
    public final boolean writeByte(byte value) {
        if (suppressOutput == 1) {
            return true;
        }
        buffer.write(value);
        return true;
    }

    /**
     * Appends a byte array unless output is suppressed, returning true in that case as well. It
     * returns false only after an IOException.
     */
    public final boolean writeBytes(final byte[] buffer) {
        boolean result = false;

        if (suppressOutput == 1) {
            return true;
        }
        try {
            if (buffer.length > 1000) {
                // large buffers are copied in fixed 500-byte chunks
                int chunks = (buffer.length / 500) + 1;
                int k = 0;
                while (chunks-- > 0 && k < buffer.length) {
                    final byte [] chunk = new byte[500];
                    for (int i = 0; i < 500; i++) {
                        chunk[i] = buffer[k++];
                        if (k == buffer.length) {
                            break;
                        }
                    }
                    this.buffer.write(chunk);
                }
            } else {
                this.buffer.write(buffer);
            }
            result = true;
        } catch (final IOException e) {
            e.printStackTrace();
            result = false;
        }
        return result;
    }

    /**
     * Prints text up to the next '<' after the first character, wrapping at lineWidth, and returns
     * the rest from that '<', or an empty string. Each pass emits the part that fits in the
     * current line, up to and including a newline. When a word would cross the line end, the last
     * blank within reach becomes a newline and the pass repeats. With no blank, a line feed is
     * written first if the line already holds text; otherwise the word is split at the line end.
     */
    public final String wrapText(final String sourceText) {
        String text = sourceText;
        String input = "";

        // The search starts at 1, so a leading '<' that render could not parse is printed here
        // instead of being handed back to render again, which would loop forever.
        final int position = text.indexOf("<", 1);
        if (position >= 0) {
            input = text.substring(position);
            text = text.substring(0, position);
        }

        String value;
        if ((value = text) != null) {
            int index = 0;
            while (index < value.length()) {
                int emit;
                final int line = currentLine();
                // emit starts as the space left on the current line, and size is the rest of the
                // text, or only up to and including the next newline. Example with lineWidth 64 at
                // column 60 and text 'abc def\n': emit 4, size 8, so the blank at offset 3 becomes
                // a newline, and the next pass prints 'abc\n' and moves to a new line.
                emit = lineWidth - currentColumn();

                int size = value.length() - index;
                int newline = value.indexOf("\n", index);
                if (newline >= 0) {
                    if (newline > index) {
                        newline++;
                        size = value.substring(index, newline).length();
                    } else {
                        // A newline right at index gives size 0; the code below then emits just
                        // that newline and moves to the next line.
                        size = 0;
                    }
                }
                if (emit >= size) {
                    emit = size;   // remaining text
                } else if (value.charAt(index + emit) != '\n') {
                    int i = emit;
                    // Searches back from the line end for a blank and stops above offset 0, so a
                    // blank at the current index is never used.
                    while (i > 0) {
                        if (value.charAt(index + i) == ' ') {
                            // replace blank found with new line
                            final StringBuilder builder = new StringBuilder(value);
                            builder.setCharAt(index + i, '\n');
                            value = builder.toString();
                            break;
                        }
                        i--;
                    }
                    if (i > 0 && value.charAt(index + i) == '\n') {
                        continue;   // wrap at the replaced blank
                    }
                    if (i == 0 && currentColumn() > 0) {
                        // word does not fit in the rest of the line
                        writeByte((byte) 0x0a);
                        // The new line's start offset is recorded here because the continue skips
                        // the bookkeeping at the end of the loop.
                        recordLineStart(buffer.size());
                        rowOffset = currentLine() + 1;
                        column = 0;
                        continue;
                    }
                }
                try {
                    final int nindex = index + emit;
                    final int valueLen = value.length();
                    // If the emitted part ends in a newline, or the next character is one (and is
                    // then added to emit), the row advances and column resets. Otherwise column
                    // grows by the emitted length and may pass lineWidth, which currentLine counts
                    // as moving to the next line.
                    if (valueLen <= nindex ||
                        value.charAt(nindex) != '\n') {
                        if (value.charAt(nindex - 1) != '\n') {
                            column += (value.substring(index, nindex)).length();
                        } else {   // line break
                            rowOffset = currentLine() + 1;
                            column = 0;
                        }
                    } else {   // \n found
                        emit++;   // include nl
                        rowOffset = currentLine() + 1;
                        column = 0;
                    }
                    writeBytes(value.substring(index, index + emit).getBytes(encoding));
                } catch (final Exception e) {
                    e.printStackTrace();
                }

                index += emit;
                // A line start is recorded whenever this pass changed currentLine, at the buffer
                // offset just after the emitted bytes.
                if (line != currentLine()) {
                    recordLineStart(buffer.size());
                }
            }
        }
        return input;
    }

    /**
     * Renders the body in a child starting at this position. If the body would break onto another
     * line mid-way, or covers more than one more line, a newline is written here and the body is
     * rendered again from column 0, so it starts on a fresh line. Either way, the child's line
     * starts are shifted into this buffer's offsets before its bytes are copied, and this renderer
     * takes the child's final position. Always returns 0.
     */
    public final int printSameLine(XmlElement tag, XmlNode context) {
        EscPosRenderer renderer = new EscPosRenderer();
        renderer.inheritFrom(this);
        renderer.render(tag.text, context);
        final byte[] buffer = renderer.buildBytes();

        // content that spills onto another line is rendered again from a fresh line
        if (buffer != null &&
            (renderer.currentLine() != currentLine() && renderer.currentColumn() != 0 ||
             renderer.currentLine() > (currentLine() + 1))) {
            writeBytes(new byte[]{'\n' });
            rowOffset = currentLine() + 1;
            column = 0;
            recordLineStart(this.buffer.size());

            renderer = new EscPosRenderer();
            renderer.inheritFrom(this);
            renderer.render(tag.text, context);   // process again
            final byte[] buffer2 = renderer.buildBytes();

            // Must run before writeBytes, because it uses this buffer's current size as the offset
            // where the child's bytes will start.
            renderer.adjustLineStarts();
            writeBytes(buffer2);
        } else {
            renderer.adjustLineStarts();
            writeBytes(buffer);   // same line
        }
        column = renderer.column;
        rowOffset = renderer.rowOffset;
        return 0;
    }

    /**
     * Position within the current printed line, from 0 to lineWidth - 1 for a non-negative column.
     */
    public final int currentColumn() {
        return column % lineWidth;
    }

    /**
     * Printed line number: rowOffset plus the lines that column has run past.
     */
    public final int currentLine() {
        return rowOffset + (column / lineWidth);
    }

    /**
     * Copies this child's line starts into parent, adding the parent's current buffer size. Entry
     * 0 is skipped because it marks where the child began, not a line break. Example: child starts
     * 0 and 30, with a parent holding 200 bytes, record 230 in the parent.
     */
    public final void adjustLineStarts() {
        if (parent != null) {
            final int size = parent.buffer.size();
            for (int i = 1; i < lineStarts.size(); i++) {
                final int line = ((Integer) lineStarts.get(i)).intValue();
                parent.recordLineStart(line + size);
            }
        }
    }

    /**
     * Links to the given renderer and copies its column, row and line width, so wrapping continues
     * from its position. encoding, suppression and variables are not copied; variables are reached
     * through parent instead.
     */
    public final void inheritFrom(final EscPosRenderer renderer) {
        parent = renderer;
        if (renderer != null) {
            column = renderer.column;
            rowOffset = renderer.rowOffset;
            lineWidth = renderer.lineWidth;
        }
    }

    /**
     * Prints a QR code with GS ( k commands in this order: module size from the size attribute
     * (default 3), error correction, store the body's bytes, then print. The store command's
     * length counts the data plus the three bytes after the length, split into low and high bytes:
     * 100 data bytes give 103 and 0, and 300 give 47 and 1.
     */
    public final void printQrCode(XmlElement tag, XmlNode context) {
        int size = 3;
        final ByteArrayOutputStream stream = new ByteArrayOutputStream();
        final String attribute = tag.getAttribute("size");

        if (attribute != null) {
            size = Integer.parseInt(attribute);
        }
        EscPosRenderer renderer = new EscPosRenderer();
        renderer.inheritFrom(this);
        renderer.render(tag.text, context);
        final byte [] buffer = renderer.buildBytes();

        stream.reset();
        stream.write(0x1d);
        stream.write(0x28);
        stream.write(0x6b);
        stream.write(0x03);
        stream.write(0x00);
        stream.write(0x31);
        stream.write(0x43);
        stream.write(size);   // module size
        writeBytes(stream.toByteArray());

        stream.reset();
        stream.write(0x1d);
        stream.write(0x28);
        stream.write(0x6b);
        stream.write(0x03);
        stream.write(0x00);
        stream.write(0x31);
        stream.write(0x45);
        stream.write(0x30);   // error correction level
        writeBytes(stream.toByteArray());

        stream.reset();
        stream.write(0x1d);  // GS
        stream.write(0x28);  // ( 
        stream.write(0x6b);
        stream.write((buffer.length + 0x03) % 256);   // nlow
        stream.write((buffer.length + 0x03) / 256);  // nhgh
        stream.write(0x31);
        stream.write(0x50);
        stream.write(0x30);
        writeBytes(stream.toByteArray());

        // insert qr code command
        writeBytes(buffer);

        stream.reset();
        stream.write(0x1d);  // GS
        stream.write(0x28);  // ( 
        stream.write(0x6b);
        stream.write(0x03);
        stream.write(0x00);
        stream.write(0x31);
        stream.write(0x51);
        stream.write(0x30);
        writeBytes(stream.toByteArray());
    }

    /**
     * Prints a QR code with the GS Z and ESC Z pair instead of GS ( k. It selects the symbol type,
     * then sends version, level, module size and the data length as low and high bytes, followed
     * by the data; for example, 260 bytes give 4 and 1.
     */
    public final void printSmallQrCode(XmlElement tag, XmlNode context) {
        final ByteArrayOutputStream stream = new ByteArrayOutputStream();

        String attribute = tag.getAttribute("size");
        int size = 3;
        if (attribute != null) {
            size = Integer.parseInt(attribute);
        }
        EscPosRenderer renderer = new EscPosRenderer();
        renderer.inheritFrom(this);
        renderer.render(tag.text, context);
        final byte [] buffer = renderer.buildBytes();

        // insert qr code command
        stream.write(0x1d);   // GS
        stream.write(0x5a);   // Z
        stream.write(0x02);
        writeBytes(stream.toByteArray());

        stream.reset();
        stream.write(0x1b);   // ESC
        stream.write(0x5a);   // Z
        stream.write(0x02);   // version
        stream.write(0x03);   // level
        stream.write(size);   // size
        stream.write(buffer.length % 256);   // low
        stream.write(buffer.length / 256);  // high
        writeBytes(stream.toByteArray());

        writeBytes(buffer);
    }

    /**
     * Result of rasterizeBitmap. rows holds one byte array per 24-dot band, each a complete ESC *
     * command ready to write; width is the padded width in dots, and rowBytes is the length of
     * each row array.
     */
    public final class RasterImage {
        public ArrayList rows = new ArrayList<>();
        public int width = 0;
        public int rowBytes = 0;
    }
}
