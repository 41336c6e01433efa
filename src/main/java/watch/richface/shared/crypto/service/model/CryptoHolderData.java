package watch.richface.shared.crypto.service.model;

import java.io.Serializable;

/**
 * The two quotes the watch shows, one per configured coin. Either stays null until the phone
 * sends it.
 */
public class CryptoHolderData implements Serializable {

    public CryptoData cryptoDataOne;
    public CryptoData cryptoDataTwo;
}
