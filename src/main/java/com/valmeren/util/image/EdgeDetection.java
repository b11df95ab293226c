/*
 * Finds the smallest rectangle that holds every non-white pixel of an image and crops to it, with
 * an optional white border. Both constructors hand the image to setImage, which runs four scans
 * once and stores the column and row limits in fields. Crop, CropWithmargin and CropAndSaveAS then
 * only read those fields. A column or row counts as blank only when every pixel equals opaque
 * white. An image with no other pixel leaves all four bounds at -1.
 */
package com.valmeren.util.image;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.net.URL;

import javax.imageio.ImageIO;

public class EdgeDetection {

	private BufferedImage CurrImage ; 
	/**
	 * These are inclusive pixel indices. A box from column 3 to column 7 has LeftBound 3 and
	 * RightBound 7, so its width is 7 - 3 + 1 = 5.
	 */
	private int LeftBound, RightBound, UpperBound, LowerBound ; 
	
	public EdgeDetection(String as_FileName){
		// A name without a leading slash is resolved relative to this class's package on the
		// classpath. A missing resource gives a null URL, which ImageIO.read rejects with an
		// exception that is caught below.
		URL url = EdgeDetection.class.getResource(as_FileName);
		BufferedImage lo_Image = null;
	
		try {
			lo_Image = ImageIO.read(url);
		} catch (Exception e) {
			System.out.println("File Not Found");
		}
		// ImageIO.read also returns null when no reader handles the format, so both failure paths
		// end in this exception.
		if (lo_Image == null)
			throw new IllegalArgumentException("Cannot read image " + as_FileName);
		
		setImage(lo_Image) ; 
	}

	
	public EdgeDetection(BufferedImage ao_Image){
		setImage(ao_Image) ; 
	}
	private void setImage(BufferedImage ao_Image) {
		// CurrImage must be set before the four scans, because each scan reads it.
		CurrImage = ao_Image ;
		LeftBound = GetLBound() ;
		RightBound = GetRBound();
		UpperBound = GetUBound();
		LowerBound = GetDBound();
		
		System.out.println("Up Bound : " + UpperBound);
		System.out.println("Down Bound : " + LowerBound);
		System.out.println("Left Bound : " + LeftBound);
		System.out.println("Right Bound : " + RightBound);
	}

	private boolean isHWhiteLine(int CurrY){
		
		int MaxX = CurrImage.getWidth() ; 
		int CurrColor ;
		
		for(int X = 0 ; X < MaxX ; X++ ){
			CurrColor = CurrImage.getRGB(X,CurrY) ;
			// Color.WHITE.getRGB() is opaque white with the alpha included, so a white pixel that
			// is partly transparent counts as content.
			if(CurrColor != Color.WHITE.getRGB()){
				System.out.println("NOT White Found");
				return false ;
			}
		}
		return true ;
	}
	private boolean isVWhiteLine(int CurrX){
		
		int MaxY = CurrImage.getHeight() ; 
		int CurrColor ;
		
		for(int Y = 0 ; Y < MaxY ; Y++ ){
			CurrColor = CurrImage.getRGB(CurrX,Y) ;
			if(CurrColor != Color.WHITE.getRGB()){
				System.out.println("NOT White Found");
				return false ;
			}
		}
		return true ;
	}
	/**
	 * Columns are scanned left to right, and each column check may read the full height. A wide
	 * blank margin therefore costs up to width times height pixel reads.
	 */
	private int GetLBound(){
		int MaxX = CurrImage.getWidth() ; 
		
		for(int X = 0 ; X < MaxX ; X++ ){
			if(!isVWhiteLine(X)) return X ;
		}
		return -1 ;
	}
	private int GetRBound(){
		int MaxX = CurrImage.getWidth() ; 
		
		// The scan runs from the right edge inward, so the first non-blank column it finds is the
		// rightmost one.
		for(int X = MaxX - 1 ; X >= 0 ; X-- ){
			if(!isVWhiteLine(X)) return X ;
		}
		return -1 ;
	}
	private int GetUBound(){
		int MaxY = CurrImage.getHeight() ; 
		
		for(int Y = 0 ; Y < MaxY ; Y++ ){
			if(!isHWhiteLine(Y)) return Y ;
		}
		return -1 ;
	}
	private int GetDBound(){
		int MaxY = CurrImage.getHeight() ; 
		
		for(int Y = MaxY - 1 ; Y >= 0 ; Y-- ){
			if(!isHWhiteLine(Y)) return Y ;
		}
		return -1 ;
	}	
	public int getLeftBound() {
		return LeftBound;
	}
	public int getRightBound() {
		return RightBound;
	}
	public int getUpperBound() {
		return UpperBound;
	}
	public int getLowerBound() {
		return LowerBound;
	}
	
	public BufferedImage Crop(){
		// An all-white image has no content to crop to, so it is returned whole.
		if (LeftBound == -1) return CurrImage ;
		// getSubimage shares pixel data with CurrImage, so drawing on the result also changes the
		// source image.
		BufferedImage NewImage = CurrImage.getSubimage(LeftBound, UpperBound, RightBound - LeftBound + 1, 
				LowerBound - UpperBound + 1) ;
		return NewImage ;
	}
	
	/**
	 * The margin is added on all four sides, so a 5x4 box with margin 2 gives a 9x8 image. An
	 * all-white image is returned whole, with no margin.
	 */
	public BufferedImage CropWithmargin(int Margin){
		if (LeftBound == -1) return CurrImage ;
		// TYPE_INT_RGB has no alpha channel, and the white fill below makes the margin white.
		BufferedImage NewImage = new BufferedImage(RightBound - LeftBound + 1 + Margin*2, 
			LowerBound - UpperBound + 1 + Margin*2, BufferedImage.TYPE_INT_RGB) ;
		
		BufferedImage SubImage = CurrImage.getSubimage(LeftBound, UpperBound, RightBound - LeftBound + 1, 
				LowerBound - UpperBound + 1) ;
		
		Graphics2D lo_Graphics = NewImage.createGraphics() ; 
		
	    lo_Graphics.setColor(Color.WHITE);
	    lo_Graphics.fillRect(0, 0, NewImage.getWidth(), NewImage.getHeight());
	    
	    // Drawing at (Margin, Margin) leaves Margin pixels of white on every side.
	    lo_Graphics.drawImage(SubImage, Margin, Margin, null);
	    lo_Graphics.dispose();
		
		return NewImage ;
	}
	
	public void CropAndSaveAS(String as_FileName) throws IOException{
		// This always uses a 2-pixel margin and PNG encoding, whatever extension the file name
		// carries. A relative name resolves against the working directory.
		BufferedImage NewImage = CropWithmargin(2);
		
		ImageIO.write(NewImage, "png", new File(as_FileName));
		
	}

	public static void main(String[] argv) throws IOException {
		// Reads a classpath resource next to this class and writes the cropped result into the
		// working directory.
		EdgeDetection ED = new EdgeDetection("Test02.PNG") ;
		System.out.println("Up Bound :" + ED.getUpperBound());
		System.out.println("Down Bound :" + ED.getLowerBound());
		System.out.println("Left Bound :" + ED.getLeftBound());
		System.out.println("Right Bound :" + ED.getRightBound());
		
		ED.CropAndSaveAS("Test03.png");		
	}

}
