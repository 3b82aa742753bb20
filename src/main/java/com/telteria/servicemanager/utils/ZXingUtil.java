/*
 * Renders text as a QR code Bitmap with ZXing and trims the white border so the code fills the
 * image. Create2DCode encodes the text, passes the matrix through deleteWhite, then paints each
 * module black or white. Any exception yields null.
 */
package com.telteria.servicemanager.utils;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.Hashtable;

public class ZXingUtil {

	/**
	 * 生成二维码
	 * @param contents :二维码内容
	 * @param width :宽度
	 * @param height :高度
	 * @return 二维码图片，失败时为 null
	 */
	public static Bitmap Create2DCode(String contents,int width,int height) {
		Bitmap bitmap = null;
		try {
    		Hashtable<EncodeHintType, Object> hints = new Hashtable<EncodeHintType, Object>();
    		hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
    		//这里设置容错级别，可以设置为低、中、高、最高级别，分别是：L / M /Q/ H
    		hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
    		// A margin of 1 keeps ZXing's own border small, and deleteWhite then cuts away what is
    		// left.
    		hints.put(EncodeHintType.MARGIN, 1);
    		
    		QRCodeWriter writer = new QRCodeWriter();
    		BitMatrix matrix = writer.encode(contents, BarcodeFormat.QR_CODE, width, height, hints);
    		
    		matrix = deleteWhite(matrix);
    		
    		// The size is read back from the trimmed matrix, so the bitmap can be smaller than the
    		// requested width and height.
    		width = matrix.getWidth();
    		height = matrix.getHeight();
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
            	for (int x = 0; x < width; x++) {
            		if (matrix.get(x, y)) {
            			// Pixels are stored row by row at index y * width + x: opaque black for
            			// set modules, opaque white otherwise.
            			pixels[y * width + x] = 0xff000000;
            		}else{
            			pixels[y * width + x] = 0xffffffff;
            		}
            		
            	}
            }
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            
        }catch(Exception e){
            bitmap = null;
        }
		return bitmap;
	}

	/**
	 * 生成二维码截去白边
	 * @param matrix :编码前
	 * @return 截去白边后的矩阵
	 */
	private static BitMatrix deleteWhite(BitMatrix matrix) {
		// rec holds the left, top, width and height of the area that has set bits. The copy below
		// moves that area to the origin.
		int[] rec = matrix.getEnclosingRectangle();
		int resWidth = rec[2] + 1;
		int resHeight = rec[3] + 1;
		
		BitMatrix resMatrix = new BitMatrix(resWidth, resHeight);
		resMatrix.clear();
		for (int i = 0; i < resWidth; i++) {
			for (int j = 0; j < resHeight; j++) {
				if (matrix.get(i + rec[0], j + rec[1]))
					resMatrix.set(i, j);
			}
		}
		return resMatrix;
	}
}
