/*
 * Cuts a bitmap into horizontal strips, top to bottom, and encodes each strip as a PNG byte array.
 * Each strip bitmap is recycled after it is encoded, and so is the source bitmap, so the caller
 * must not use the bitmap after toPngChunks.
 */
package br.com.quaneren.posmp_api.printer;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

class BitmapSplitter {

	/**
	 * Zero keeps every strip ROW_HEIGHT rows tall, because splitBitmap adds this value to the
	 * strip height after each strip.
	 */
	private static final int ROW_STEP = 0;
	private static final int ROW_HEIGHT = 256;

	public static List<byte[]> toPngChunks(Bitmap bitmap) throws Exception {

		if (bitmap == null) {
			throw new Exception("The printing bitmap is null");
		}

		final List<ImageSlice> chunks = splitBitmap(bitmap, ROW_HEIGHT, ROW_STEP);
		// When the only strip is the source itself, it is left for encodePng to recycle after
		// compressing. Otherwise the source is not needed once the strips are cut.
		if (chunks.size() != 1 || chunks.get(0).bitmap != bitmap) {
			recycleBitmap(bitmap);
		}

		final List<byte[]> pngChunks = new ArrayList<>();
		for (ImageSlice chunk : chunks) {
			final byte[] pngChunk = encodePng(chunk);
			pngChunks.add(pngChunk);
		}

		return pngChunks;
	}

	private static void recycleBitmap(Bitmap bitmap) {
		if (bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
		}
	}

	private static byte[] encodePng(ImageSlice chunk) {
		final Bitmap bitmap = chunk.bitmap;
		final int width = bitmap.getWidth();
		final int height = bitmap.getHeight();

		final int[] pixels = new int[width * height];
		bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
		final ByteArrayOutputStream output = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
		byte[] pngGraphic = output.toByteArray();

		recycleBitmap(bitmap);

		return pngGraphic;
	}

	// Divide o bitmap em faixas horizontais de altura rowHeight (a última pode ser menor).
	private static List<ImageSlice> splitBitmap(Bitmap map, int rowHeight, int rowStep) {
		final int width = map.getWidth();
		final int totalHeight = map.getHeight();
		final List<ImageSlice> chunks = new ArrayList<>();
		int height = 0;
		int chunkHeight = rowHeight;

		for (int chunkIndex = 1; height < totalHeight; chunkIndex++) {
			// Clips the last strip to what remains: a 600-row bitmap gives strips of 256, 256 and
			// 88 rows, starting at rows 0, 256 and 512.
			if ((height + chunkHeight) >= totalHeight) {
				chunkHeight = (totalHeight - height);
			}
			final Bitmap output = Bitmap.createBitmap(map, 0, height, width, chunkHeight);
			chunks.add(new ImageSlice(chunkIndex, output));
			height += chunkHeight;
			chunkHeight += rowStep;
		}
		return chunks;
	}
}
