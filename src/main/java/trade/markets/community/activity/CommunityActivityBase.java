/*
 * Declares an empty abstract class that gives subclasses no fields or methods.
 */
package trade.markets.community.activity;

public abstract class CommunityActivityBase {
}
