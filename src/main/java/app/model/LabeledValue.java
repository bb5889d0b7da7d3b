/*
 * Serializable holder of three strings. The constructor takes label, detail, code, an order that
 * differs from the field order.
 */
package app.model;

import java.io.Serializable;

public final class LabeledValue implements Serializable  {
    public String code;
    public String detail;
    public String label;

    public LabeledValue(String label, String detail, String code) {
        this.label = label;
        this.detail = detail;
        this.code =  code;
    }
}
