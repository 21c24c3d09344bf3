// Stand-in for a transfer task of an SDK not in the repo: app.email.collection.CallbackLambda (its default
// case) marks an I/O error on it.
package transfer

class TransferTask {
    @JvmField
    var hasIoError: Boolean = false
}
