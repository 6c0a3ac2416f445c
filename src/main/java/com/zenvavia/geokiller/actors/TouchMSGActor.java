/*
 * Blinking touch hint, shown only while the game is running and the screen is not touched. It
 * alternates between the "touch_off" and "touch_on" sprites based on the parity of the rounded
 * Global.timerTouchMSG, so the switch rate follows how fast that timer grows.
 */
package com.zenvavia.geokiller.actors;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.zenvavia.geokiller.GeoKiller;
import com.zenvavia.geokiller.util.Global;

public class TouchMSGActor extends Actor {

    private Sprite spriteTouchOff;
    private Sprite spriteTouchOn;
    public TouchMSGActor() {

        spriteTouchOff = new Sprite(GeoKiller.atlasSprites.findRegion("touch_off"));
        spriteTouchOn = new Sprite(GeoKiller.atlasSprites.findRegion("touch_on"));
        // Both sprites share position (30, 80) and size 30 by 40, so they overlap exactly and only
        // the image changes.
        spriteTouchOff.setPosition(30f, 80f);
        spriteTouchOff.setSize(30f, 40f);
        // set the origin to the sprite's center
        spriteTouchOff.setOrigin(spriteTouchOff.getWidth() / 2f, spriteTouchOff.getHeight() / 2f);

        spriteTouchOn.setPosition(30f, 80f);
        spriteTouchOn.setSize(30f, 40f);
        // set the origin to the sprite's center
        spriteTouchOn.setOrigin(spriteTouchOff.getWidth() / 2f, spriteTouchOn.getHeight() / 2f);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        if (!Global.IS_GAME_OVER && !Gdx.input.isTouched()) {
            // Prints the rounded timer to standard output on every draw.
            System.out.println(Math.round(Global.timerTouchMSG));
            // Rounding picks the frame: 2.4 rounds to 2 and shows touch_off, 2.6 rounds to 3 and
            // shows touch_on.
            if (Math.round(Global.timerTouchMSG) % 2 == 0 )
                spriteTouchOff.draw(batch);
            else
                spriteTouchOn.draw(batch);
        }
    }
}
