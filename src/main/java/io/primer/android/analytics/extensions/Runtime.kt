package io.primer.android.analytics.extensions

private const val BYTES_IN_MB = 1024L * 1024L

internal val Runtime.memoryUsage: Long
    get() {
        // Results are in megabytes (divisor 1024 * 1024). For example, total 100 and free 40
        // gives 60.
        return (totalMemory() - freeMemory()) / BYTES_IN_MB
    }
