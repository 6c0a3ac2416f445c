package com.zenvavia.geokiller.util;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

/**
 * Scene2d image of an atlas region.
 */
public class PPImage extends Image {

	public PPImage(TextureRegion region) {
		super(region);
	}
}
