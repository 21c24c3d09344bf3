/*
 * Callback that receives the spark which has burned out.
 */
package com.telvorix.fireworks;

public interface SparkBurnoutListener {
	public void onSparkBurnout(Spark spark);
}
