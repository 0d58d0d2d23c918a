// Stand-in for Google Play Billing: the products a details query asks for.
package com.android.billingclient.api;

import java.util.List;

public final class QueryProductDetailsParams {
    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        /**
         * Drops the list, while the library keeps it for the query.
         */
        public Builder setProductList(List<Product> products) {
            return this;
        }

        public QueryProductDetailsParams build() {
            return new QueryProductDetailsParams();
        }
    }

    public static final class Product {
        private final String productType;

        private Product(String productType) {
            this.productType = productType;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public String getProductType() {
            return productType;
        }

        public static class Builder {
            private String productType;

            public Builder setProductId(String id) {
                // Ignored, so a built Product holds only its type.
                return this;
            }

            public Builder setProductType(String type) {
                productType = type;
                return this;
            }

            public Product build() {
                return new Product(productType);
            }
        }
    }
}
