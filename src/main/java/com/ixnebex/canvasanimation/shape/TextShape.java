/*
 * Lays out and draws text. In auto-width mode the text becomes a single line whose width follows
 * it; otherwise words are wrapped into lines that fit the fixed width. setText runs layoutLines
 * again, which rebuilds the TextLine list and then sets lineCount and height. draw centers each
 * line within the width and steps down by the base text size for each line. The font metrics are
 * read once in the constructor, so later size changes to the paint are not reflected in them.
 */
package com.ixnebex.canvasanimation.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.ixnebex.canvasanimation.BoundedList;

import java.util.ArrayList;

public final class TextShape extends Shape {
    /**
     * Reused buffer for measuring text, so no Rect is allocated on each layout.
     */
    private Rect textBounds = new Rect();
    private Rect lineBounds = new Rect();
    /**
     * Rebuilt from the start on every layout.
     */
    private ArrayList<TextLine> lines = new ArrayList<TextLine>();
    LineBuffer linePool = new LineBuffer();
    private String text;
    private int lineCount;
    private float textSize;
    private boolean autoWidth;
    private final float descent;
    private final float ascent;
    private final float leading;
    private final float fontTop;
    private float baseTextSize;

    public TextShape(final float width, final float textSize, final int color) {
        this(new Paint(), width, textSize, color);
    }

    private TextShape(final Paint textPaint, final float width, final float textSize,
                      final int color) {
        super(textPaint);
        this.textSize = textSize;
        paint.setTextSize(textSize);
        paint.setColor(color);
        setTop(0f);
        setLeft(0f);
        // This width value requests a width that follows the text
        if (width == -222222222f) {
            autoWidth = true;
        } else {
            setWidth(width);
        }
        // The metrics are read after setTextSize, so they match the requested size.
        descent = textPaint.getFontMetrics().descent;
        ascent = textPaint.getFontMetrics().ascent;
        leading = textPaint.getFontMetrics().leading;
        fontTop = textPaint.getFontMetrics().top;
        baseTextSize = textPaint.getTextSize();
        // The first layout runs with null text, which gives one line's height and, in auto-width
        // mode, the width of "A".
        layoutLines();
    }

    private void layoutLines() {
        lines.clear();
        final float fontWidth;
        // In auto-width mode there is no wrapping: the whole text is measured as one line. Empty
        // or null text is measured as "A" so the width is not zero.
        if (autoWidth) {
            if (text != null && text.length() != 0) {
                paint.getTextBounds(text, 0, text.length(), textBounds);
            } else {
                paint.getTextBounds("A", 0, 1, textBounds);
            }
            width = textBounds.width();
            height = baseTextSize;
            lines.add(new TextLine().setText(text).setWidth(textBounds.width()));
        } else {
            fontWidth = width;
            if (text != null) {
                final CharSequence t = text;
                final int len = text.length();
                int pos = 0;
                if (len != 0) {
                    // lineWidth is the space still free on the current line; lineStart and lineEnd
                    // are -1 while no line is open.
                    float lineWidth = fontWidth;
                    float spaceWidth = paint.measureText(" ");
                    boolean newLine = true;
                    int lineStart = -1;
                    int lineEnd = -1;
                    for (;;) {
                        int spacesSkipped = 0;
                        // Leading spaces are counted so the gap before a word costs spacesSkipped
                        // times the width of one space.
                        while (pos < len && t.charAt(pos) == ' ') {
                            pos++;
                            spacesSkipped++;
                        }

                        if (lineStart == -1) {
                            lineStart = pos;
                        }

                        int wordEnd = pos;
                        while (wordEnd < len && t.charAt(wordEnd) != ' ') {
                            wordEnd++;
                        }

                        // The loop stops once only spaces, or nothing, remain.
                        if (pos == wordEnd)
                            break;

                        float wordWidth = paint.measureText(t, pos, wordEnd);

                        // The first word on a fresh line pays no gap; later words also pay for the
                        // spaces before them.
                        float neededWidth = newLine ? wordWidth : wordWidth
                                + (spacesSkipped * spaceWidth);

                        if (neededWidth > lineWidth) {
                            if (newLine) {
                                // A word on a fresh line that overflows what is left of the line.
                                // If it is narrower than the full width, it reduces lineWidth and
                                // is emitted only when it is the last word.
                                if (wordWidth < fontWidth) {
                                    lineWidth = fontWidth - wordWidth;
                                    if (wordEnd == len) {
                                        lines.add(new TextLine().setText(t.subSequence(pos,
                                                        wordEnd)).setWidth(
                                                paint.measureText(t, pos, wordEnd)));
                                        break;
                                    }
                                } else {
                                    // A word wider than the whole width gets a line to itself,
                                    // unbroken, and then the full width is free again.
                                    lines.add(new TextLine().setText(t.subSequence(pos,
                                                    wordEnd)).setWidth(
                                            paint.measureText(t, pos, wordEnd)));
                                    lineWidth = fontWidth;
                                }
                                newLine = true;
                                lineStart = lineEnd = -1;
                                pos = wordEnd;
                            } else {
                                // The open line is closed and the overflowing word starts the next
                                // one. For width 100, space 5 and words of 40, 40 and 30: 40
                                // leaves 60, 45 leaves 15, 35 overflows, so the first two words
                                // form a line and the third starts a new one with 70 free.
                                lines.add(new TextLine().setText(t.subSequence(lineStart,
                                                lineEnd)).setWidth(
                                        paint.measureText(t, lineStart, lineEnd)));
                                if (wordEnd == len) {
                                    lines.add(new TextLine().setText(t.subSequence(pos,
                                                    wordEnd)).setWidth(
                                            paint.measureText(t, pos, wordEnd)));
                                    break;
                                }
                                lineWidth = fontWidth - wordWidth;
                                newLine = false;
                                lineStart = pos;
                                pos = wordEnd;
                                lineEnd = wordEnd;
                            }
                        } else {
                            // The word fits and extends the open line. The last word flushes
                            // everything from lineStart to the end.
                            lineWidth = lineWidth - neededWidth;
                            if (newLine) {
                                newLine = false;
                            }
                            if (wordEnd == len) {
                                lines.add(new TextLine().setText(t.subSequence(lineStart,
                                                wordEnd)).setWidth(
                                        paint.measureText(t, lineStart, wordEnd)));
                                break;
                            }
                            pos = wordEnd;
                            lineEnd = wordEnd;
                        }
                    }
                }
            }

        }

        // Height adds the base text size for each line plus the leading for each line after the
        // first; 3 lines at size 20 with leading 2 give 64.
        lineCount = lines.size();
        height = 0;
        if (text != null && text.length() != 0) {
            for (int i = 0; i < lineCount; ++i) {
                paint.getTextBounds(lines.get(i).getText().toString(), 0, lines.get(i).getText()
                        .length(), lineBounds);
                // Auto-width can grow to the widest measured line.
                if (autoWidth) {
                    width = Math.max(width, lineBounds.width());
                }

                // Set height
                height += baseTextSize + (i == 0 ? 0 : leading);
            }
            textBounds.set(0, 0, (int) width, (int) height);
        } else {
            // Empty or null text still takes one line's height, and in auto-width mode the width
            // of "A".
            paint.getTextBounds("A", 0, 1, textBounds);

            if (autoWidth) {
                width = textBounds.width();
            }
            height = baseTextSize;
        }

    }

    /**
     * Each new text triggers a full relayout, so width and height are current after this call.
     */
    public final void setText(final String text) {
        this.text = text;
        layoutLines();
    }

    @Override
    public final void draw(final Canvas canvas) {
        // Lines with null text, which auto-width mode makes when the text is null, are skipped.
        for (int i = 0; i < lineCount; ++i) {
            final TextLine line = lines.get(i);
            if (line.getText() == null) {
                continue;
            }
            // x centers the line within the width; for left 10, width 100 and a line of 60, x is
            // 30. drawText treats y as the baseline, here top + i*baseTextSize - leading.
            canvas.drawText(line.getText().toString(), left + getWidth() / 2 - line.getWidth() / 2,
                    top + (i * baseTextSize) - leading, paint);
        }
    }

    /**
     * A line's text and its measured width. The setters return this so they can be chained as the
     * lines are built.
     */
    private static final class TextLine {

        public TextLine() {
            super();
        }

        private CharSequence text;
        private float width;

        public final CharSequence getText() {
            return text;
        }

        public final TextLine setText(final CharSequence text) {
            this.text = text;
            return this;
        }

        public final float getWidth() {
            return width;
        }

        public final TextLine setWidth(final float width) {
            this.width = width;
            return this;
        }
    }

    private static final class LineBuffer extends BoundedList<TextLine> {

        private LineBuffer() {
            super();
        }
    }

}
