// Stand-in for the CloudX SDK's CloudXError type (its core is not in this repo).
package io.cloudx.sdk

interface CloudXError {
    val code: CloudXErrorCode
    val message: String
    val cause: Throwable?
    val formattedMessage: String
}
