/*
 * Launches ImageEditorActivity with an ImageParam under the "imageParam" extra and checks the
 * result the activity sets before finishing. Two tests write a real PNG into a TemporaryFolder,
 * click the confirm or cancel view, and read the result code and extras through the activity's
 * shadow. Confirming returns a new file path under "imageEditorReturnPath"; cancelling returns
 * RESULT_OK with "editorReturn" false. The third test passes a path with no file and, under native
 * graphics, expects an alert that closes the page once its positive button is pressed.
 */
package com.jz.album

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Looper
import android.view.View
import org.robolectric.RuntimeEnvironment
import com.jz.album.activity.ImageEditorActivity
import com.jz.album.entity.ImageParam
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAlertDialog
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

@RunWith(RobolectricTestRunner::class)
class ImageEditorActivityTest {
    @get:Rule
    val folder = TemporaryFolder()

    private fun edit(function: Int): Activity {
        // Writes a new all-black 400 by 300 PNG on each call, so every test edits a real,
        // decodable file inside the rule's folder, which the rule deletes afterwards.
        val image = File(folder.root, "photo.png").also { ImageIO.write(BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB), "png", it) }
        val param = ImageParam().apply {
            editorImagePath = image.path
            editorFunction = function
            cropShape = 0
            cropRectX = 100f
            cropRectY = 100f
        }
        val intent = Intent(RuntimeEnvironment.getApplication(), ImageEditorActivity::class.java).putExtra("imageParam", param)
        return Robolectric.buildActivity(ImageEditorActivity::class.java, intent).setup().get()
    }

    @Test
    fun aCroppedImageIsSavedAndReturned() {
        val editor = edit(1)
        editor.findViewById<View>(R.id.iv_function_confirm).performClick()

        assertTrue(editor.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(editor).resultCode)
        val path = shadowOf(editor).resultIntent.getStringExtra("imageEditorReturnPath")!!
        // The returned path differs from the source, so the edit went to a new file rather than
        // over the original.
        assertNotEquals(File(folder.root, "photo.png").path, path)
        assertTrue(File(path).exists())
    }

    @Test
    fun leavingWithoutSavingReturnsNoEdit() {
        val editor = edit(2)
        editor.findViewById<View>(R.id.iv_function_cancle).performClick()

        assertEquals(Activity.RESULT_OK, shadowOf(editor).resultCode)
        // The extra is read with a default of true, so this passes only if the activity put false
        // itself. The result code alone doesn't tell a cancel from a save.
        assertEquals(false, shadowOf(editor).resultIntent.getBooleanExtra("editorReturn", true))
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the images of the device: a file that isn't there decodes to nothing
    fun anImageThatIsNotThereIsToldAndThePageCloses() {
        val param = ImageParam().apply { editorImagePath = File(folder.root, "gone.png").path }
        val intent = Intent(RuntimeEnvironment.getApplication(), ImageEditorActivity::class.java).putExtra("imageParam", param)
        val editor = Robolectric.buildActivity(ImageEditorActivity::class.java, intent).setup().get()

        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("图片不存在", shadowOf(dialog).message)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Runs the work posted by the button click, so the finish has happened before isFinishing
        // is checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(editor.isFinishing)
    }
}
