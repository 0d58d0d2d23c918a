package app.ads

import com.example.smoothtools.tools.toolsApp
import l6.s_2

object BillingSetup {

    lateinit var billingClient: v2.b_2

    /**
     * Runs on first access to BillingSetup. An exception thrown here fails that access.
     */
    init {
        billingClient = v2.c_2(true, toolsApp, ActionBinder)

        val productList: MutableList<v2.f_2> = ArrayList()
        val productBuilder = v2.f_2.a_2()
        productBuilder.a = ""
        productBuilder.b = "subs"
        productList.add(v2.f_2(productBuilder))

        // The product list must not be empty or mix product types.
        if (productList.isEmpty()) {
            throw IllegalArgumentException("Product list cannot be empty.")
        }
        // Throws when product.a values include both "inapp" and "subs". Lists with only one of
        // these types pass.
        var hasInApp = false
        var hasSubs = false
        for (product in productList) {
            hasInApp = hasInApp or (product.a == "inapp")
            hasSubs = hasSubs or (product.a == "subs")
        }
        if (hasInApp && hasSubs) {
            throw IllegalArgumentException("All products should be of the same product type.")
        }

        val queryProductDetailsParams = s_2.p(
            productList
        )
    }
}
