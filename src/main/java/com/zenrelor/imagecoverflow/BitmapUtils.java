/*
 * Builds a mirror-image reflection strip for a bitmap: it copies a band from the bottom of the
 * source, flips it vertically, then fades it out with a gradient alpha mask. It returns null
 * instead of throwing when the input is null, has zero size or the bitmap operations fail.
 */
package com.zenrelor.imagecoverflow;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;

public class BitmapUtils
{
	public static Bitmap createReflectedBitmap(Bitmap originalImage, float reflection)
	{
		if (originalImage == null)
			return null;
		final int width = originalImage.getWidth();
		final int height = originalImage.getHeight();

		final int widthReflection = originalImage.getWidth();
		final int heightReflection;
		// A reflection of zero picks the default band of one third of the height; otherwise it is
		// a fraction of the height. For example, height 300 gives 100 rows by default, and
		// reflection 0.25 gives 75 rows.
		if (reflection == 0)
			heightReflection = height / 3;
		else
			heightReflection = (int) (height * reflection);

		if ((width == 0 || height == 0))
			return null;
		final Matrix matrix = new Matrix();
		matrix.preScale(1, -1);

		Bitmap reflectedImage = null;

		try
		{
			// The source band starts at height - heightReflection so the rows nearest the bottom
			// edge are copied; with the -1 y scale, the bottom row becomes the strip's top row.
			reflectedImage = Bitmap.createBitmap(originalImage, 0, height - heightReflection, widthReflection,
					heightReflection, matrix, false);
			if (reflectedImage == null)
				return null;
			final Canvas reflectcanvas = new Canvas(reflectedImage);
			Paint reflectionPaint = new Paint();
			reflectionPaint.setAntiAlias(true);

			LinearGradient shader = new LinearGradient(0, 0, 0, reflectedImage.getHeight(), 0x70ffffff, 0x00ffffff,
					Shader.TileMode.MIRROR);
			reflectionPaint.setShader(shader);
			// DST_IN keeps the copied pixels but scales their alpha by the gradient's alpha, so
			// the strip fades toward transparent further from the image.
			reflectionPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
			reflectcanvas.drawRect(0, 0, reflectedImage.getWidth(), reflectedImage.getHeight(), reflectionPaint);

			return reflectedImage;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}

}
