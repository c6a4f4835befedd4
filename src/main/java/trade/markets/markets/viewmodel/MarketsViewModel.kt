/*
 * An empty view model with only the behaviour it inherits from BaseViewModel.
 */
package trade.markets.markets.viewmodel

import com.belrovio.base.BaseViewModel

class MarketsViewModel : BaseViewModel()
