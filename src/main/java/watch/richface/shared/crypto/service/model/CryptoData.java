/*
 * Holds one price record for a crypto symbol: the symbol, its currency, a date kept as text, and
 * the high, last and low values as BigDecimal. It is a mutable bean with no validation, so any
 * field stays null until its setter runs. Implementing Serializable lets standard Java
 * serialization write and restore it.
 */
package watch.richface.shared.crypto.service.model;

import java.io.Serializable;
import java.math.BigDecimal;

public class CryptoData implements Serializable {

    private String currency;
    /**
     * Stored as a plain String; nothing here parses or checks its format.
     */
    private String date;
    private BigDecimal highValue;
    private BigDecimal lastValue;
    private BigDecimal lowValue;
    private String symbol;

    public String getCurrency() {
        return currency;
    }
    public String getDate() {
        return date;
    }
    public BigDecimal getHighValue() {
        return highValue;
    }
    public BigDecimal getLastValue() {
        return lastValue;
    }
    public BigDecimal getLowValue() {
        return lowValue;
    }
    public String getSymbol() {
        return symbol;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }
    public void setDate(String date) {
        this.date = date;
    }
    public void setHighValue(BigDecimal highValue) {
        this.highValue = highValue;
    }
    public void setLastValue(BigDecimal lastValue) {
        this.lastValue = lastValue;
    }
    public void setLowValue(BigDecimal lowValue) {
        this.lowValue = lowValue;
    }
    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }
}
