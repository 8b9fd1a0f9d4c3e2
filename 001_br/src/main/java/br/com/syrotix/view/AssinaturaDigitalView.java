/*
 * Captures a handwritten signature and returns it as a file. Tapping the floating button saves the
 * pad's bitmap as a JPEG and finishes with RESULT_OK, with the file's absolute path in the
 * RESULT_IMAGE extra.
 */
package br.com.syrotix.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import br.com.syrotix.genericmodel.R;

import com.github.gcacace.signaturepad.views.SignaturePad;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Random;

public class AssinaturaDigitalView extends Activity
{
	public static final String RESULT_IMAGE = "result_image";
	
	/**
	 * Writes into saved_images under the app-specific external files directory. Files are named
	 * Image-N.jpg, with N drawn from 0 to 9999, and an existing file of that name is deleted
	 * first. JPEG quality is 90. The path is returned even when writing throws, since the
	 * exception is only printed.
	 */
	private String SaveImage( Bitmap finalBitmap )
	{		
		String root = getExternalFilesDir( null ).getPath( );
		File myDir = new File( root + "/saved_images" );	
		
		if( ! myDir.exists( ) )
			myDir.mkdirs( );
		
		String fname = "Image-" + ( new Random( ) ).nextInt( 10000 ) + ".jpg";
		File file = new File( myDir, fname );
		
		if( file.exists( ) )
			file.delete( );

		try
		{
			FileOutputStream out = new FileOutputStream( file );
			finalBitmap.compress( Bitmap.CompressFormat.JPEG, 90, out );
			out.flush( );
			out.close( );
		}
		catch( Exception e )
		{
			e.printStackTrace( );
		}
		
		return file.getAbsolutePath( );
	}

	@Override
	protected void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
		setContentView( R.layout.layout_assinatura );
		
		FloatingActionButton fab = (FloatingActionButton) findViewById( R.id.assinatura_fab );
		fab.setOnClickListener( new View.OnClickListener( )
		{
			@Override
			public void onClick( View v )
			{
				SignaturePad assinatura = (SignaturePad) findViewById( R.id.assinatura_pad );
				
				Intent intent = new Intent( );
				intent.putExtra( RESULT_IMAGE, SaveImage( assinatura.getSignatureBitmap( ) ) );
				setResult( RESULT_OK, intent );
				finish( );
			}
		} );
	}
}
