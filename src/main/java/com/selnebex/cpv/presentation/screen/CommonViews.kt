/*
 * Reusable Compose building blocks shared by screens: toolbar icon buttons, photo thumbnails with
 * delete and add controls, a list card for a BaseListItem, an image preview, and stubs for empty,
 * loading and error states. Most of these composables hold no state of their own and pass clicks
 * straight to callbacks supplied by the caller. DialAdminIcon is the exception and starts the
 * phone dialer itself. The three LazyListScope extensions are not composables; each adds exactly
 * one item to the lazy list it is called on.
 */
package com.selnebex.cpv.presentation.screen

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Cancel
import androidx.compose.material.icons.outlined.AddPhotoAlternate
import androidx.compose.material.icons.outlined.Notifications
import androidx.compose.material.icons.outlined.Phone
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun NotificationIcon(onNotifications: () -> Unit) {
    // The tap is handed unchanged to the caller's callback; this button does no navigation itself.
    IconButton(
        onClick = onNotifications

    ) {
        Icon(
            imageVector = Icons.Outlined.Notifications, contentDescription = "notifications",
            tint = Color.White
        )
    }
}

@Composable
fun DialAdminIcon(context: Context) {
    // The context must be an AppCompatActivity, because the click handler casts it before starting
    // the dial activity.
    IconButton(
        onClick = {
            val intent = Intent(Intent.ACTION_DIAL).apply {
                // ACTION_DIAL opens the dialer with this fixed number filled in; the user still
                // has to place the call.
                data = Uri.parse("tel:+15550100100")
            }
            (context as AppCompatActivity).startActivity(intent)
        }
    ) {
        Icon(
            imageVector = Icons.Outlined.Phone, contentDescription = "connect",
            tint = Color.White
        )
    }
}

@Composable
fun ThumbItem(thumb: Bitmap, onClick: () -> Unit) {
    // The 80dp box matches AddPhotoButton's size, so thumbnails and the add button line up in a
    // row.
    Box(modifier = Modifier.size(80.dp)) {
        // At 74dp inside the 80dp box, the image leaves a 3dp margin on each side, and Crop fills
        // that square by trimming whatever overflows.
        Image(
            bitmap = thumb.asImageBitmap(), contentDescription = "thumb",
            modifier = Modifier
                .size(74.dp)
                .align(Alignment.Center),
            contentScale = ContentScale.Crop,
        )
        // onClick is tied to this delete button, not the image. Offsetting it 14dp right and 16dp
        // up makes it sit over the thumbnail's top-right corner, partly outside the box.
        IconButton(
            onClick = onClick,
            modifier = Modifier
                .align(Alignment.TopEnd)
                .offset(x = 14.dp, y = -16.dp)
        ) {
            Icon(
                imageVector = Icons.Filled.Cancel, contentDescription = "delete thumb",
                tint = Color.Red
            )
        }
    }
}

@Composable
fun AddPhotoButton(onClick: () -> Unit) {
    OutlinedButton(onClick = onClick, modifier = Modifier.size(80.dp)) {
        Icon(
            imageVector = Icons.Outlined.AddPhotoAlternate, contentDescription = "add photo",
            tint = Color.Black
        )
    }
}

@Composable
fun BaseLocalItemCard(item: BaseListItem, onClick: () -> Unit) {
    // The 13dp vertical padding sits outside the card and separates neighbouring cards in a list.
    Card(
        onClick = onClick,
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 13.dp),
        shape = RoundedCornerShape(6.dp),
        elevation = 6.dp
    ) {
        Row(
            modifier = Modifier.defaultMinSize(minHeight = 64.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A thumbnail is drawn only if the item has at least one image wrapper and the first
            // one holds a non-null bitmap. Otherwise the row shows the title alone.
            item.imageFileWrappers.firstOrNull()?.bitmap?.let { thumb ->
                BaseLocalItemThumb(thumb)
            }
            Text(
                modifier = Modifier
                    .padding(start = 14.dp)
                    .padding(vertical = 10.dp),
                text = item.title,
                color = Color.Black,
                fontSize = 17.sp,
                fontWeight = FontWeight.SemiBold
            )
        }
    }
}

@Composable
fun BaseLocalItemThumb(thumb: Bitmap) {
    // The padding falls inside the fixed 46dp size, so the bitmap is drawn in a 32dp by 34dp area
    // (46-14 wide, 46-6-6 high). Fit keeps its aspect ratio.
    Image(
        modifier = Modifier
            .size(46.dp)
            .padding(start = 14.dp)
            .padding(vertical = 6.dp),
        bitmap = thumb.asImageBitmap(), contentDescription = "thumb",
        contentScale = ContentScale.Fit
    )
}

@Composable
fun PreviewFullImage(preview: Bitmap) {
    // The unbounded wrapContentSize lets the image measure at its natural size instead of the
    // parent's limits. sizeIn then caps the height at 300dp, and the 8dp padding is taken from
    // inside that cap, leaving up to 284dp for the picture.
    Image(
        bitmap = preview.asImageBitmap(), contentDescription = "preview",
        modifier = Modifier
            .wrapContentSize(Alignment.Center, true)
            .sizeIn(maxHeight = 300.dp)
            .padding(8.dp),
    )
}

@Composable
fun EmptyListStub(messageId: Int) {
    // messageId is a string resource id, resolved here with stringResource. The text is centred in
    // all the space the parent gives.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        Text(
            modifier = Modifier.padding(16.dp),
            text = stringResource(messageId),
            fontSize = 18.sp,
            fontWeight = FontWeight.Light,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * Adds one list item holding a 40dp spinner at the item's start position.
 */
fun LazyListScope.LoadingStub() {
    item {
        CircularProgressIndicator(
            modifier = Modifier.size(40.dp)
        )
    }
}

fun LazyListScope.LoadingCenteredStub() {
    // fillMaxSize takes the space the item is given, and wrapContentSize then centres the spinner
    // inside it.
    item {
        CircularProgressIndicator(
            modifier = Modifier
                .fillMaxSize()
                .wrapContentSize(align = Alignment.Center)
        )
    }
}

fun LazyListScope.ErrorStub(message: String) {
    // The message is shown as given, in the theme's error colour and h6 style.
    item {
        Text(
            text = message,
            color = MaterialTheme.colors.error,
            style = MaterialTheme.typography.h6,
        )
    }
}
