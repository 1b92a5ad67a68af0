/* Stand-in for the Chartboost ad SDK's delegate: every callback keeps its default. */
package com.chartboost.sdk;

public abstract class ChartboostDelegate {
}
