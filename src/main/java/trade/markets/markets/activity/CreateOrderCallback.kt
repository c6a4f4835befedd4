package trade.markets.markets.activity

import com.dorvoFen.flutter.AccountNavigation

/**
 * Callback dùng trong createOrder: gọi AccountNavigation.openAccountList().
 */
val CreateOrderCallback: () -> Unit = {
    AccountNavigation.openAccountList()
}
