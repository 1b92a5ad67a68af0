/*
 * Sends a feedback email by passing an ACTION_SEND intent to the system chooser, with the report
 * type as subject and EmailInfo.toString as the text.
 */
package org.welnovel.france.util;

import android.content.Intent;

import org.welnovel.france.model.EmailInfo;

public class EmailUtil {
	/**
	 * 反馈邮件发送模块
	 * @param emailInfo
	 */
	public static void sendEmail(EmailInfo emailInfo) {
	        Intent data = new Intent(Intent.ACTION_SEND);

            data.setType("plain/text");

            // Recipients come from the "EmailReciver" metadata split on "#", so "first#second"
            // yields two entries.
            data.putExtra(Intent.EXTRA_EMAIL, AppUtil.getAppMeta("EmailReciver").split("#"));
            //问题标题和反馈类型
            data.putExtra(Intent.EXTRA_SUBJECT, emailInfo.getProType());
            data.putExtra(Intent.EXTRA_TEXT, emailInfo.toString());
            AppUtil.getActivity().startActivity(Intent.createChooser(data, ""));
	}
}
