// Stand-in (stubs/) for part of the Bazaar store's in-app billing helper: the store app is not here, so billing
// is never available and nothing is bought.
package bazaar;

import org.json.JSONException;
import org.json.JSONObject;

/** A store purchase as the store reports it (JSON purchase data): the product's sku and the purchase token the server checks. */
public final class BazaarPurchase {
    public final String itemType;
    public final String originalJson;
    public final String sku;
    public final String token;
    public final String developerPayload;

    public BazaarPurchase(String itemType, String jsonPurchaseInfo) throws JSONException {
        this.itemType = itemType;
        this.originalJson = jsonPurchaseInfo;
        JSONObject o = new JSONObject(jsonPurchaseInfo);
        this.sku = o.optString("productId");
        this.token = o.optString("token", o.optString("purchaseToken"));
        this.developerPayload = o.optString("developerPayload");
    }

    @Override
    public String toString() {
        return "PurchaseInfo(type:" + itemType + "):" + originalJson;
    }
}
