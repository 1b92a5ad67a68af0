/*
 * Starts installing a package file named by the first argument. call copies the file into an
 * app-private directory, widens its permissions with chmod so another process can read it, and
 * then asks the system to open it with the package-archive type. It returns 0 once the request is
 * sent and -1 if any step throws, so 0 does not mean the install finished. Permission errors are
 * only logged, so a failed chmod still goes on to the install request.
 */
package com.dravovel.update;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class InstallAPKFunction implements FREFunction {
    @Override
    public FREObject call(FREContext context, FREObject[] args) {
        Log.d("APKInstallerANE","InstallAPKFunction.call");
         Context appContext = context.getActivity().getApplicationContext();
         int retVal = 0;
         try {
             String path = args[0].getAsString();
             Log.d("APKInstallerANE","InstallAPKFunction.call.path=" +path);

             File f = new File(path);
             
             // getDir gives a private directory, making it if needed; every call writes to the
             // same pkg.apk there, overwriting the previous copy.
             File tmpDir = appContext.getDir("tmp", Context.MODE_PRIVATE);
             String pubDir =  tmpDir.getAbsolutePath();
             Log.d("APKInstallerANE","InstallAPKFunction.call.pubDir=" +pubDir);
             File newFile = new File(pubDir+"/pkg.apk");
             
            copyFile(f,newFile);
            // Must run after the copy, since chmod acts on the file that copyFile has just
            // written.
            setFilePermission(newFile);
            
        	Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(newFile), "application/vnd.android.package-archive");
            // The activity is started from the application context, not an activity, so a new task
            // flag is needed.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Log.d("APKInstallerANE","InstallAPKFunction.call.startActivity_begin");
            appContext.startActivity(intent);
            Log.d("APKInstallerANE","InstallAPKFunction.call.startActivity_end");
        	
        } catch (Exception e) {
        	e.printStackTrace();
            Log.d("APKInstallerANE","InstallAPKFunction.call.ERROR:" +e.getMessage());
            // Any failure, from a missing argument to a copy error or a refused activity, lands
            // here and gives -1.
            retVal = -1;
        }

        FREObject retObj = null;
        // If the result cannot be wrapped on this thread, null is returned to the caller.
        try {
            retObj = FREObject.newObject(retVal);
        } catch (FREWrongThreadException e) {
            e.printStackTrace();
        }
        Log.d("APKInstallerANE","InstallAPKFunction.call.return");
        return retObj;
    }

    // Makes the copied package readable by the system installer
    private void setFilePermission(File newFile) {
        // IO and interrupt errors are only printed, so the caller cannot tell whether chmod ran.
        try{     	
        	String[] chmodArgs = new String[]{"chmod","644",newFile.getAbsolutePath()};
        	Log.d("APKInstallerANE","InstallAPKFunction.setFilePermission.cmd2:" +chmodArgs.toString());
        	Process proc = Runtime.getRuntime().exec(chmodArgs);
       	    
       	    // Waits for chmod to exit first, so the stdout and stderr read below are complete
       	    // apart from what available() reports.
       	    int code = proc.waitFor();
       	    if(proc.getErrorStream().available() > 0)
       	    {
       	      byte[] buf = new byte[proc.getErrorStream().available()];
       	      proc.getErrorStream().read(buf);
       	      String info = new String(buf,"utf-8");
            Log.d("APKInstallerANE","InstallAPKFunction.setFilePermission.cmd.stderr:" +info);
       	    }
       	    if(proc.getInputStream().available() > 0)
       	    {
       	      byte[] buf = new byte[proc.getInputStream().available()];
       	      proc.getInputStream().read(buf);
       	      String info = new String(buf,"utf-8");
            Log.d("APKInstallerANE","InstallAPKFunction.setFilePermission.cmd.stdout:" +info);
       	    }
     	    
            Log.d("APKInstallerANE","InstallAPKFunction.setFilePermission.cmd.return:" +code);
        }catch (IOException e) {
            Log.d("APKInstallerANE","InstallAPKFunction.setFilePermission");
 	   e.printStackTrace();
       } catch (InterruptedException e) {
	   e.printStackTrace();
       }	
	}

	/**
	 * Copies in chunks of up to 4096 bytes, replacing any existing destination; an IOException
	 * goes back to call and turns into -1.
	 */
	private void copyFile(File fSrc, File fDst) throws IOException {
        InputStream input = new FileInputStream(fSrc);
        OutputStream output = new FileOutputStream(fDst);

        int len ;
        final int maxbuf = 4096;
        byte [] buf = new byte[maxbuf];
        while((len = input.read(buf)) > 0){
            output.write(buf,0,len);
        }
        input.close();
        output.close();
    }
}
