/*
 * Empty abstract base type; it declares no fields or methods.
 */
package trade.markets.markets.fragment;

public abstract class BaseMarketFragment {
}
