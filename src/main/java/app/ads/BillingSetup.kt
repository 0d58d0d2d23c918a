package app.ads

import com.example.smoothtools.tools.toolsApp
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.QueryProductDetailsParams

object BillingSetup {

    lateinit var billingClient: BillingClient

    /**
     * Runs on first access to BillingSetup. An exception thrown here fails that access.
     */
    init {
        billingClient = BillingClient.newBuilder(toolsApp).setListener(ActionBinder.INSTANCE).enablePendingPurchases().build()

        val productList: MutableList<QueryProductDetailsParams.Product> = ArrayList()
        val productBuilder = QueryProductDetailsParams.Product.newBuilder()
        productBuilder.setProductId("")
        productBuilder.setProductType("subs")
        productList.add(productBuilder.build())

        // The product list must not be empty or mix product types.
        if (productList.isEmpty()) {
            throw IllegalArgumentException("Product list cannot be empty.")
        }
        // Throws when product types include both "inapp" and "subs". Lists with only one of
        // these types pass.
        var hasInApp = false
        var hasSubs = false
        for (product in productList) {
            hasInApp = hasInApp or (product.productType == "inapp")
            hasSubs = hasSubs or (product.productType == "subs")
        }
        if (hasInApp && hasSubs) {
            throw IllegalArgumentException("All products should be of the same product type.")
        }

        val queryProductDetailsParams = QueryProductDetailsParams.newBuilder().setProductList(
            productList
        ).build()
    }
}
