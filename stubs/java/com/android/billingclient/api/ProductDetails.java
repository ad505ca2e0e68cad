// Stand-in for Play Billing's ProductDetails: a one-time product of the stand-in catalogue.
package com.android.billingclient.api;

import java.util.List;

public final class ProductDetails {
    private final String productId;
    private final String productType;
    private final String title;
    private final OneTimePurchaseOfferDetails offer;

    ProductDetails(String productId, String productType, String title, long priceMicros) {
        this.productId = productId;
        this.productType = productType;
        this.title = title;
        offer = new OneTimePurchaseOfferDetails(priceMicros);
    }

    public String getProductId() { return productId; }
    public String getProductType() { return productType; }
    public String getTitle() { return title; }
    /**
     * getName and getDescription both return the title in this stub, unlike Play Billing, which
     * reads each from its own field.
     */
    public String getName() { return title; }
    public String getDescription() { return title; }
    public OneTimePurchaseOfferDetails getOneTimePurchaseOfferDetails() { return offer; }
    public List<Object> getSubscriptionOfferDetails() { return null; }

    @Override
    public String toString() {
        return "ProductDetails{productId='" + productId + "', productType='" + productType + "', title='" + title + "'}";
    }

    public static final class OneTimePurchaseOfferDetails {
        private final long priceMicros;

        OneTimePurchaseOfferDetails(long priceMicros) {
            this.priceMicros = priceMicros;
        }

        public long getPriceAmountMicros() { return priceMicros; }
        public String getPriceCurrencyCode() { return "USD"; }
        public String getFormattedPrice() { return String.format(java.util.Locale.US, "US$%.2f", priceMicros / 1e6); }
    }
}
