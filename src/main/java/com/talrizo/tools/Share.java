/*
 * Builds and launches multi-image share intents. share_images turns each path into a Uri through
 * Base.insertImageToSystem, attaches the images and the text, optionally pins a target app, then
 * opens a chooser. The wrappers only pass fixed package and activity names, while system passes
 * empty strings so no target is set. shareToTimeLine takes ready Uris and always targets one fixed
 * component.
 */
package com.talrizo.tools;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.uzmap.pkg.uzcore.UZAppActivity;

import java.util.ArrayList;

public class Share {
	//多张图片分享
	static public boolean share_images(ArrayList<String> img_list,String text,Context content,String packageName,String active_name) {
		Intent shareIntent = new Intent();
		/* *
		 * 如果是多张图片则使用intent.ACTION_SEND_MULTIPLE
		 */
		shareIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
		// Needed when the given Context is not an Activity, since starting an activity from such a
		// Context requires a new task.
		shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		ArrayList<Uri> imageUris = new ArrayList<Uri>();

		/* 传多张图片的时候必须放进一个ArrayList中，然后加进intent中 */
		for (int i = 0; i < img_list.size(); i++) {

			String insertImage = Base.insertImageToSystem(content,
					img_list.get(i), "");
			imageUris.add(Uri.parse(insertImage));
		}
		shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);
		shareIntent.setType("image/*");
		/* 添加分享内容 */
		shareIntent.putExtra("Kdescription", text);
		shareIntent.putExtra(Intent.EXTRA_SUBJECT, text);
		shareIntent.putExtra(Intent.EXTRA_TEXT, text);
		
		// An activity name takes priority over a package alone; packageName is then used as given,
		// so the pair must name an installed component or startActivity throws and false is
		// returned.
		if(active_name!=null&&!active_name.equals("")){
			ComponentName mComponentName=new ComponentName(packageName,active_name); 
			shareIntent.setComponent(mComponentName);
		}else if(packageName!=null&&!packageName.equals("")){
			shareIntent.setPackage(packageName);
		}
		try{			
			// Any launch failure, such as no matching app, is caught and logged, so callers get
			// false rather than an exception.
			content.startActivity(Intent.createChooser(shareIntent, "share"));
			return true;
		}catch(Exception e){
			e.printStackTrace();
		}
		return false;
	}
	//分享到微信
	static public boolean weixin(ArrayList<String> img_list,String text,Context content){
		return share_images(img_list, text, content, "com.tencent.mm","com.tencent.mm.ui.tools.ShareToTimeLineUI");
	}
	//分享给微信好友
	static public boolean weixin_firend(ArrayList<String> img_list,String text,Context content){
		return share_images(img_list, text, content, "com.tencent.mm","com.tencent.mm.ui.tools.ShareImgUI");
	}
	//分享到QQ
	static public boolean qq(ArrayList<String> img_list,String text,Context content){
		return share_images(img_list, text, content, "com.tencent.mobileqq","com.tencent.mobileqq.activity.JumpActivity");
	}
	//分享到微博
	static public boolean weibo(ArrayList<String> img_list,String text,Context content){
		return share_images(img_list, text, content, "com.sina.weibo","com.sina.weibo.composerinde.ComposerDispatchActivity");
	}
	//分享到QQ空间
	static public boolean qq_zone(ArrayList<String> img_list,String text,Context content){
		return share_images(img_list, text, content, "com.qzone","com.qzonex.module.operation.ui.QZonePublishMoodActivity");
	}
	//分享到系统界面
	static public boolean system(ArrayList<String> img_list,String text,Context content){
		return share_images(img_list, text, content, "","");
	}
	
	
	static public boolean shareToTimeLine(UZAppActivity context,Uri[] uri,String text){
		Intent shareIntent = new Intent();
		/* *
		 * 如果是多张图片则使用intent.ACTION_SEND_MULTIPLE
		 */
		shareIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
		shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		ArrayList<Uri> imageUris = new ArrayList<Uri>();
		/* 传多张图片的时候必须放进一个ArrayList中，然后加进intent中 */
		for (int i = 0; i < uri.length; i++) {
			imageUris.add(uri[i]);
		}
		shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);
		shareIntent.setType("image/*");
		shareIntent.putExtra("Kdescription", text);
		ComponentName mComponentName=new ComponentName("com.tencent.mm","com.tencent.mm.ui.tools.ShareToTimeLineUI"); 
		shareIntent.setComponent(mComponentName);
		// Unlike share_images, nothing catches errors here, so a failure reaches the caller and
		// true is returned only when startActivity did not throw.
		context.startActivity(Intent.createChooser(shareIntent, "分享图片"));
		return true;
	}
}
