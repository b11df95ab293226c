/*
 * Checks EdgeDetection, which finds the inclusive bounding box of non-white pixels and crops to
 * it, optionally with a white margin; white builds an all-white RGB canvas.
 */
package com.valmeren.util.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import org.junit.Test;

public class EdgeDetectionTest {
	private static BufferedImage white(int w, int h) {
		BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = img.createGraphics();
		g.setColor(Color.WHITE);
		g.fillRect(0, 0, w, h);
		return img;
	}

	@Test
	public void cropsToTheBlockAndKeepsAWhiteMargin() {
		BufferedImage img = white(30, 20);
		img.setRGB(3, 5, Color.BLACK.getRGB());
		// 0xFFFEFEFE is just off white yet still counts as content, so the box runs from (3,5) to
		// (7,8).
		img.setRGB(7, 8, 0xFFFEFEFE);
		EdgeDetection ed = new EdgeDetection(img);
		assertEquals(3, ed.getLeftBound());
		assertEquals(7, ed.getRightBound());
		assertEquals(5, ed.getUpperBound());
		assertEquals(8, ed.getLowerBound());
		BufferedImage crop = ed.Crop();
		// Bounds are inclusive: 7 - 3 + 1 = 5 wide and 8 - 5 + 1 = 4 high.
		assertEquals(5, crop.getWidth());
		assertEquals(4, crop.getHeight());
		assertEquals(Color.BLACK.getRGB(), crop.getRGB(0, 0));
		BufferedImage margin = ed.CropWithmargin(2);
		// A margin of 2 adds 2 on every side, giving 9 by 8. The black pixel moves to (2,2), and
		// the corners stay white.
		assertEquals(9, margin.getWidth());
		assertEquals(8, margin.getHeight());
		assertEquals(Color.WHITE.getRGB(), margin.getRGB(0, 0));
		assertEquals(Color.WHITE.getRGB(), margin.getRGB(8, 7));
		assertEquals(Color.BLACK.getRGB(), margin.getRGB(2, 2));
	}

	@Test
	public void allWhiteImageHasNoBounds() {
		EdgeDetection ed = new EdgeDetection(white(4, 3));
		// With no content every bound is -1, and both crops return the full image size, the margin
		// adding nothing.
		assertEquals(-1, ed.getLeftBound());
		assertEquals(-1, ed.getRightBound());
		assertEquals(-1, ed.getUpperBound());
		assertEquals(-1, ed.getLowerBound());
		assertEquals(4, ed.Crop().getWidth());
		assertEquals(3, ed.CropWithmargin(2).getHeight());
	}

	@Test
	public void missingResourceIsRefused() {
		// A resource name that cannot be found makes the constructor throw
		// IllegalArgumentException.
		assertThrows(IllegalArgumentException.class, () -> new EdgeDetection("Missing.png"));
	}
}
