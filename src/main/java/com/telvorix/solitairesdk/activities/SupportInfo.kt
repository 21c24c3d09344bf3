/*
 * Runs a support screen with three tabbed panes (credits, changelog and support) that all share
 * one host layout, which inflateLayout rebuilds on every switch. The current game reaches mGame
 * through onEngineLoaded, and the support pane then uses it to show the deal, reseed or import a
 * game, and build a report. The credits pane holds hidden tap counters that toggle settings. The
 * companion object writes the current game to a log file, uploads its JSON, and passes a file URI
 * plus account metadata to a background runnable.
 */
package com.telvorix.solitairesdk.activities

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.text.InputFilter
import android.text.InputType
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.FileProvider

import app.notifications.ActionRunnable
import app.notifications.SupportMetadata

import com.google.gson.JsonSyntaxException
import com.torverel.ivorysdk.core.Ivory_Java
import com.telvorix.solitaire.Constants
import com.telvorix.solitairesdk.R
import com.telvorix.solitairesdk.SolitaireGameEngine
import com.telvorix.solitairesdk.activities.fragments.MessageHandler
import com.telvorix.solitairesdk.basegame.SolitaireGame
import com.telvorix.solitairesdk.iab.PurchasesManager
import com.telvorix.solitairesdk.service.GameInit
import com.telvorix.solitairesdk.utils.Utils
import com.telvorix.utils.FirebaseHelper

import java.io.File
import java.io.FileOutputStream
import java.io.FileWriter
import java.io.IOException
import java.util.Collections
import java.util.concurrent.Executors

/**
 * Acts as its own click listener for the tab buttons and the saved-file delete buttons, and as the
 * long-click listener for the test group label.
 */
class SupportInfo : GameActivity(), View.OnClickListener, View.OnLongClickListener {

    /**
     * Stays null until onEngineLoaded runs, so the deal label and the dialogs that read it see no
     * game before then.
     */
    private var mGame: SolitaireGame? = null


    /**
     * Walks the tree depth first and replaces each TextView's text, buttons included, with
     * Html.fromHtml of its plain string, so any existing spans are flattened before the markup is
     * parsed.
     */
    private fun convertViewsToHtml(root: ViewGroup) {
        val childCount = root.childCount
        for (i in 0 until childCount) {
            val v = root.getChildAt(i)
            if (v is TextView) {
                v.text = Html.fromHtml(v.text.toString())
            } else if (v is ViewGroup) {
                convertViewsToHtml(v)
            } // recurse
        }
    }

    private fun showChangelog() {
        inflateLayout(R.layout.content_change_log)
    }

    private fun showCredits() {
        inflateLayout(R.layout.content_deveoper)
        // Each inflateLayout call builds a new listener, so the counter resets whenever the pane
        // is redrawn; the fifth tap flips the flag and starts the count again.
        findViewById<View>(R.id.version_text).setOnClickListener(object : View.OnClickListener {
            private var count = 0

            override fun onClick(v: View) {
                count += 1
                // Triggers when count reaches 5: taps one through four only count up.
                if (count > 4) {
                    val toggle = !GameSettings.getUseAI(this@SupportInfo)
                    GameSettings.setUseAI(this@SupportInfo, toggle)
                    if (toggle) {
                        showToast("Solitaire has become self aware.")
                    } else {
                        showToast("You are now in control.")
                    }
                    count = 0
                }
            }
        })

        // Works the same way as the version counter: five taps on this icon flip cheat mode, and
        // the count then starts from zero again.
        findViewById<View>(R.id.credit_icon_4).setOnClickListener(object : View.OnClickListener {
            private var count = 0
            override fun onClick(v: View) {
                count += 1
                if (count > 4) {
                    val toggle = !GameSettings.getCheatMode(this@SupportInfo)
                    GameSettings.setCheatMode(this@SupportInfo, toggle)
                    if (toggle) {
                        showToast("There are no rules!")
                    } else {
                        showToast("Order is restored.")
                    }
                    count = 0
                }
            }
        })

    }

    private fun showSupport() {
        inflateLayout(R.layout.content_debug_layout)
        val versionCode: TextView = findViewById(R.id.versionCode_text)
        val versionName: TextView = findViewById(R.id.versionName_text)
        val packageNameTextView: TextView = findViewById(R.id.package_name_text)
        val emailButton: TextView = findViewById(R.id.email_support_button)
        val buildTextView: TextView = findViewById(R.id.build_txt)
        val testGroupTextView: TextView = findViewById(R.id.test_group_txt)
        val resTextView = findViewById<TextView>(R.id.res_text)
        val dealTextView = findViewById<TextView>(R.id.deal_text)


        // Shows the app id that the build's resources hold, so support can see which configuration
        // was packaged.
        resTextView.text = "res = " + resources.getString(R.string.google_app_id)
        buildTextView.text = "${buildTextView.text}: release"
        // A long press here opens the test group selector through onLongClick.
        testGroupTextView.setOnLongClickListener(this)
        emailButton.setText(R.string.email_support)

        // List saved game files, each with a delete button
        val text_view_group = findViewById<LinearLayout>(R.id.saved_files_group)
        val pm = packageManager
        try {
            val info = pm.getPackageInfo(packageName, 0)
            versionCode.text = "${getString(R.string.version_code)}: ${info.versionCode}"
            versionName.text = "${getString(R.string.version_name)}: ${info.versionName}"
            packageNameTextView.text = "${getString(R.string.package_name)}: ${info.packageName}"
            // An empty name makes getFileStreamPath return the app's files directory itself, so
            // this lists every name in it; list() returns null if the directory can't be read.
            val names = getFileStreamPath("").list()
            if (names != null) {
                val inflater = layoutInflater
                for (name in names) {
                    val f = getFileStreamPath(name)
                    // Matches ".sav" anywhere in the name, not only as the suffix.
                    if (f.exists() && name.contains(".sav")) {
                        val view = inflater.inflate(R.layout.file_delete_list_item, null)
                        val filename_text_view = view.findViewById<TextView>(R.id.file_text)
                        filename_text_view.text = name + " " + f.length() + "B"
                        val delete_button = view.findViewById<View>(R.id.item_delete_button)
                        // The tag carries the file name to onClick, which reads it back to know
                        // which file to delete.
                        delete_button.tag = name
                        delete_button.setOnClickListener(this)
                        text_view_group.addView(view)
                    }
                }
            }
            testGroupTextView.text = "${testGroupTextView.text}: ${ConfigHolder.getConfig().getTestGroup()}"

        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

        mGame?.let {
            // Shows the seed in base 10, e.g. "Deal# 3/12345".
            dealTextView.text = "Deal# ${it.gameId}/${java.lang.Long.toString(it.cardDeck.seed, 10)}"
        }
        dealTextView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                val alert = AlertDialog.Builder(this@SupportInfo)
                val edittext = EditText(this@SupportInfo)
                alert.setMessage("Select handleAction number")
                alert.setTitle("New Game")
                if (Constants.LOGGING) {
                    edittext.inputType = InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS
                } else {
                    edittext.inputType = InputType.TYPE_CLASS_NUMBER
                }
                // Limits input to 19 characters, the number of digits in Long.MAX_VALUE.
                edittext.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(Long.MAX_VALUE.toString().length))
                alert.setView(edittext)
                alert.setNeutralButton("send",object : DialogInterface.OnClickListener{
                    override fun onClick(p0: DialogInterface, p1: Int) {
                        // Builds and sends the same report as the permission callback, from inside
                        // this dialog.
                        sendSupportEmail(this@SupportInfo, this@SupportInfo.mGame!!);
                    }
                })
                if (null != mGame) {
                    edittext.setText(java.lang.Long.toString(mGame!!.cardDeck.seed))
                }
                alert.setPositiveButton("New Game with Deal",
                        object : DialogInterface.OnClickListener {
                            override fun onClick(dialog: DialogInterface, id: Int) {
                                val deal = edittext.text
                                val gameInit: GameInit = GameInit()
                                // A blank, non-numeric or overflowing entry makes toLongOrNull
                                // return null, and the handler returns without starting a game,
                                // though the dialog still closes. The game id is kept, so only the
                                // seed changes.
                                gameInit.deckSeed=deal.toString().toLongOrNull() ?: return
                                gameInit.gameId=mGame!!.gameId
                                solitaireService!!.createNewGame(gameInit);
                                // Tells the caller a new game was created, then closes this
                                // screen.
                                setResult(Activity.RESULT_OK)
                                finish()
                            }
                        })
                alert.setNegativeButton("Cancel",
                        object : DialogInterface.OnClickListener {
                            override fun onClick(dialog: DialogInterface, id: Int) {
                                // Do nothing
                            }
                        })

                alert.show()
            }
        })

        val load_game_text_view = findViewById<View>(R.id.load_textview)
        load_game_text_view.setOnClickListener {
            val alert =
                    AlertDialog.Builder(this@SupportInfo)
            val edittext = EditText(this@SupportInfo)
            edittext.setLines(5)
            // Prefills the field with the current game's JSON so it can be edited or copied out.
            edittext.setText(Utils.solitaireGameToJson(mGame))
            alert.setMessage("Input JSON String")
            alert.setTitle("Load Game from JSON")
            alert.setView(edittext)
            alert.setPositiveButton("Import Game", object : DialogInterface.OnClickListener {
                override fun onClick(dialog: DialogInterface, which: Int) {
                    val json = edittext.text.toString()
                    // Only a JSON syntax error is caught here and shown as a toast. Either way the
                    // screen then finishes with RESULT_OK.
                    try {
                        solitaireService!!.createNewGame(json)
                    } catch (e: JsonSyntaxException) {
                        showToast("Invalid JSON")
                    }
                    setResult(Activity.RESULT_OK)
                    finish()
                }

            })
            alert.setNegativeButton("Cancel", object : DialogInterface.OnClickListener {
                override fun onClick(dialog: DialogInterface, which: Int) {
                    // Do nothing
                }

            })
            // The null listener is replaced after show(), because a listener set through the
            // builder would dismiss the dialog; the Clear button must only empty the field.
            alert.setNeutralButton("Clear", null)

            val dialog: AlertDialog = alert.create()
            dialog.show()

            // getButton returns a button only once the dialog is shown, so this has to follow
            // show().
            val negativeButton = dialog.getButton(AlertDialog.BUTTON_NEUTRAL)
            negativeButton.setOnClickListener {
                edittext.setText("")
            }
        }
    }

    private fun showToast(s: String) {
        // Skips the toast once the activity is closing, for example while the import handler's
        // finish() is pending.
        if (!isFinishing) {
            MessageHandler.createToast(this, Toast.LENGTH_LONG).apply {
                setText(s); show()
            }
        }
    }

    //Inflates a layout into the view stub and converts the text to HTML
    fun inflateLayout(layout_id: Int) {
        // Replaces the whole content view on each call, so every pane starts from a fresh host
        // layout and the tab listeners must be attached again.
        setContentView(R.layout.activity_support_info)
        val view = findViewById<View>(R.id.view_stub)
        val inflater = layoutInflater
        // Inflates into the stub container and returns the root, so the HTML pass below covers
        // only the pane's own views.
        val inflated = inflater.inflate(layout_id, view as ViewGroup?) as ViewGroup
        findViewById<View>(R.id.credits_button).setOnClickListener(this)
        findViewById<View>(R.id.changelog_button).setOnClickListener(this)
        findViewById<View>(R.id.support_button).setOnClickListener(this)
        convertViewsToHtml(inflated)
    }

    /**
     * Sends tab buttons to their pane builders. A delete button asks for confirmation first, using
     * the file name stored in its tag.
     */
    override fun onClick(v: View) {
        val id = v.id
        if (id == R.id.credits_button) {
            showCredits()
        } else if (id == R.id.changelog_button) {
            showChangelog()
        } else if (id == R.id.support_button) {
            showSupport()
        } else if (id == R.id.item_delete_button) {
            val fileToDelete = v.tag as String
            val dialog = AlertDialog.Builder(this)
            dialog.setTitle(getString(R.string.delete) + " " + fileToDelete)
            dialog.setMessage(R.string.delete_msg)
            dialog.setPositiveButton(getString(R.string.yes), object : DialogInterface.OnClickListener {
                override fun onClick(dialog: DialogInterface, which: Int) {
                    dialog.dismiss()
                    // After deleting, the support pane is rebuilt so the file list reads the
                    // directory again.
                    this@SupportInfo.deleteFile(fileToDelete)
                    this@SupportInfo.showSupport()
                }
            })
            dialog.setNegativeButton(R.string.no, object : DialogInterface.OnClickListener {
                override fun onClick(dialog: DialogInterface, which: Int) {
                    dialog.dismiss()
                }
            })
            dialog.create().show()
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Keeps the engine's current game for the deal, import and report actions.
     */
    override fun onEngineLoaded(gameEngine: SolitaireGameEngine) {
        mGame = gameEngine.getSolitaireGame();
    }

    /**
     * Returns true to consume the long press, so no click also fires.
     */
    override fun onLongClick(view: View): Boolean {
        startActivity(Intent(this, TestGroupSelectorActivity::class.java))
        return true
    }

    /**
     * Reads only the first result: if that permission was granted, the report is sent. Empty
     * results, which come from a cancelled request, do nothing.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (grantResults.isNotEmpty()) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                sendSupportEmail(this, mGame!!)
            }
        }
    }

    /**
     * Runs on every resume, so coming back from the test group selector shows the credits pane
     * again.
     */
    override fun onResume() {
        super.onResume()
        showCredits()
    }

    companion object {

        @JvmStatic
        fun createReportDeepLink(mGame: SolitaireGame): Uri {
            val sb = StringBuilder("https://links.example/solitairefreepack/")
                .append(mGame.gameId).append("/")
                .append(mGame.cardDeck.seed).append("/")
                .append(2).append("/")
                .append(mGame.gameUUID)
            return Uri.parse(sb.toString())
        }

        @Throws(IOException::class)
        private fun getDebugFile(activity: Activity, mGame: SolitaireGame): File {
            val sb = StringBuilder()
            sb.append("\nCurrent Game: ").append(createReportDeepLink(mGame).toString()).append("\n\n")
            val gameStr = Utils.solitaireGameToJson(mGame)
            sb.append(gameStr)
            FirebaseHelper.firebaseDatabase.getReferenceFromUrl("https://reports.example/V3/reported_games").child(mGame.gameUUID).setValue(gameStr)
            val gameFile = File(activity.filesDir, "game-logs.txt")
            if (gameFile.exists()) {
                gameFile.delete()
            }
            val fos = FileWriter(gameFile)
            // use closes the writer even if writing throws. The IOException still reaches the
            // caller.
            fos.use {
                it.write(sb.toString())
                it.flush()
            }
            return gameFile
        }


        /**
         * Saves the bitmap as a PNG in the files directory and returns a content URI for it. On
         * failure it returns null, or rethrows when LOGGING is on.
         */
        private fun saveBitmap(bitmap: Bitmap, context: Context): Uri? {
            val filesDir = context.filesDir
            val imageFile = File(filesDir, "freepack_solitaire_capture.png")
            if (imageFile.exists()) {
                imageFile.delete()
            }
            filesDir.mkdirs()
            var os: FileOutputStream? = null
            var photoURI: Uri? = null
            try {
                os = FileOutputStream(imageFile)
                // PNG is lossless, so the quality value of 100 has no effect on the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, os)
                photoURI =
                        FileProvider.getUriForFile(context,
                                context.applicationContext.packageName + ".provider", imageFile)
            } catch (e: Exception) {
                if (Constants.LOGGING) {
                    throw RuntimeException(e)
                }
            } finally {
                try {
                    os?.close()
                } catch (e: IOException) {
                    if (Constants.LOGGING) {
                        throw RuntimeException(e)
                    }
                }

            }
            return photoURI
        }

        @JvmStatic
        fun sendSupportEmail(activity: Activity, mGame: SolitaireGame) {
            var debugFile: File?
            try {
                // An IOException leaves no attachment, and the report is still sent.
                debugFile = getDebugFile(activity, mGame)
            } catch (e: IOException) {
                e.printStackTrace()
                debugFile = null
            }

            val uris: List<Uri>?
            if (debugFile != null && debugFile.exists() && debugFile.length() > 0) {
                uris = Collections.singletonList(
                    FileProvider.getUriForFile(
                        activity,
                        "${activity.packageName}.provider", debugFile
                    )
                )
            } else {
                uris = null
            }
            val problemDescription = activity.getString(R.string.problem_description)
            val ownedProducts = PurchasesManager.getOwnedProducts(activity)
            val subscriptions = PurchasesManager.getActiveSubscriptions(activity)
            // Reads the user id from the SDK's user profile for the metadata.
            val uid = Ivory_Java.Instance.UserProfile.GetUserId()
            val metadata = SupportMetadata(problemDescription, uid,ownedProducts, subscriptions)
            val executor = Executors.newSingleThreadExecutor()
            executor.execute(ActionRunnable(metadata, activity, uris, 0))
        }
    }

}
