/*
 * Decodes the image file at path and adds it to the media store under the given title.
 */
package com.talrizo.tools;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;

public class Base {
	//把图片放进系统图库，返回它在图库中的URI
	static public String insertImageToSystem(Context content,String path,String name) {
		return MediaStore.Images.Media.insertImage(content.getContentResolver(),
				BitmapFactory.decodeFile(path), name, "");
	}
}
