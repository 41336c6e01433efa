package watch.richface.shared.util.iab;

/**
 * Told of each purchase or restored purchase; isPremium is true only for the premium product.
 */
public interface IapPurchaseListener {

    void onProductPurchased(boolean isPremium);
}
