/*
 * Empty package-private base class with a package-private constructor, extended by Futures.
 */
package app.concurrent;

abstract class FuturesBase {
    FuturesBase() {
    }
}
