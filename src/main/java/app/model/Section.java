/*
 * Serializable pair of start and end values with a title and a position. The two-argument
 * constructor sets the title to an empty string. Neither constructor sets position, so it stays 0
 * until assigned.
 */
package app.model;

import java.io.Serializable;

public final class Section implements Serializable
 {
    public LabeledValue end;
    public int position;
    public LabeledValue start;
    public String title;

    public Section(LabeledValue start, LabeledValue end) {
        this.title =  "";
        this.start = start;
        this.end = end;
    }

    public Section(LabeledValue start, LabeledValue end, String title) {
        this.start = start;
        this.end =end;
        this.title =  title;
    }
}
