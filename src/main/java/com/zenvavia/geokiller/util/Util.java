/*
 * Static helpers shared by the game's rendering, physics and UI code. Scale helpers turn texture
 * sizes and Box2D extents into sprite sizes, and drawSprite then places and rotates those sprites
 * from a Body's position and angle each frame. Coordinate helpers map world positions into a
 * second camera's space, and updateBodyDirection sets a body's velocity relative to a touch point,
 * drawing its random variation from generateRandomNumber. No state is shared between calls.
 */
package com.zenvavia.geokiller.util;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

import java.util.Random;

public class Util {

    public static BodyEditorLoader loader;
    /**
     * With a ratio of 1 the to_box and to_world conversions return their input unchanged, e.g. 3.5
     * stays 3.5.
     */
    public static final float PIXEL_TO_METER_RATIO_DEFAULT = 1f;

    // change from 0 to max-1 number range to a min to max -1 number range
    public static int generateRandomNumber(int min, int max){

        // A new Random is made on each call; max - min must be positive, or nextInt throws
        // IllegalArgumentException. Example: min 3, max 6 gives nextInt(3) + 3, so 3, 4 or 5.
        Random rand = new Random();
        return rand.nextInt(max - min) + min;

    }

    // real to box space
    public static float to_box( float size ){
        return (size / PIXEL_TO_METER_RATIO_DEFAULT);
    }

    // real to world space
    public static float to_world_x( float size ){
        return (size / PIXEL_TO_METER_RATIO_DEFAULT);
    }

    public static float to_world_y( float size ){
        return (size / PIXEL_TO_METER_RATIO_DEFAULT);
    }

    // TODO: check this class, probably can be contained in the one bellow
    public static Sprite setBodySpriteTextureRegion( TextureRegion texture, float size ){
        Sprite sprite = new Sprite(texture);
        // The region's pixel size is divided by size, e.g. a 64 px wide region with size 32 gives
        // a width of 2.
        float widthM = sprite.getWidth() / size;
        float heightM = sprite.getHeight() / size;
        sprite.setSize(widthM, heightM);

        return sprite;
    }

    public static Sprite setBodySpriteTexture( Texture texture, float sizeWidth, float sizeHeight, boolean isPolygon){
        Sprite sprite = new Sprite(texture);
        // Polygons divide pixel size by the scale; other shapes treat the arguments as
        // half-extents and double them, so 0.5 gives a width of 1.
        float widthM = isPolygon ? sprite.getWidth() / sizeWidth : sizeWidth * 2;
        float heightM = isPolygon ? sprite.getHeight() / sizeHeight : sizeHeight * 2;

        sprite.setSize(widthM, heightM);
        // A centred origin makes setRotation in drawSprite turn the sprite about its middle.
        sprite.setOrigin(sprite.getWidth() / 2, sprite.getHeight() / 2);

        return sprite;
    }

    /**
     * Same sizing as the Texture overload, for a region of an atlas.
     */
    public static Sprite setBodySpriteTexture( TextureRegion textureRegion, float sizeWidth, float sizeHeight, boolean isPolygon){
        Sprite sprite = new Sprite(textureRegion);
        float widthM = isPolygon ? sprite.getWidth() / sizeWidth : sizeWidth * 2;
        float heightM = isPolygon ? sprite.getHeight() / sizeHeight : sizeHeight * 2;

        sprite.setSize(widthM, heightM);
        sprite.setOrigin(sprite.getWidth() / 2, sprite.getHeight() / 2);

        return  sprite;
    }

    public static void drawSprite(SpriteBatch spriteBatch, Sprite sprite, Body body, int world_offset, boolean isPolygon){
        // A null sprite draws nothing.
        if (sprite != null){
            Vector2 spritePos = body.getPosition();
            // Polygon sprites put their lower-left corner on the body position; others are centred
            // on it and raised by world_offset.
            if(isPolygon)
                sprite.setPosition(spritePos.x, spritePos.y);
            else
                sprite.setPosition(spritePos.x - sprite.getWidth() / 2, spritePos.y - sprite.getHeight() / 2 + world_offset);
            // Box2D angles are radians and Sprite rotation is in degrees.
            sprite.setRotation(body.getAngle() * MathUtils.radiansToDegrees);
            sprite.draw(spriteBatch);
        }
    }

    // create a text button for the UI
    public static TextButton createTextButton(String text, Skin skin, String style, EventListener listener){

        TextButton button = new TextButton(text, skin, style);
        // Pads the button by 10 on every side.
        button.pad(10f);
        button.addListener(listener);
        return button;

    }

    // convert a box2D world position to the font camera's coordinates
    public static float calculateXtoBox2d(Camera worldCamera, Camera fontCamera, float rateW, float worldX ){
        // Example: font camera x 0, world camera x 10, position 12, rate 0.5 gives 0 - (10 - 12) *
        // 0.5 = 1.
        return  (fontCamera.position.x -(worldCamera.position.x - worldX) * rateW);
    }

    public static float calculateYtoBox2d(Camera worldCamera, Camera fontCamera, float rateH, float worldY ){
        // Same mapping as calculateXtoBox2d on the vertical axis.
        return  (fontCamera.position.y -(worldCamera.position.y - worldY) * rateH);
    }


    // bullet/particle direction according with the touched coordinant and the ship position
    public static void updateBodyDirection(Body someBody, Vector3 touch_pos, boolean randomDirection, int speed ){

        Vector2 direction = null;

            if(randomDirection) {
                // The random branch passes a range of x - 8 to x + 8 and adds the result to
                // touch_pos.x.
                int max = (int) (touch_pos.x + 8f);
                int min = (int) (touch_pos.x - 8f);
                direction = new Vector2(touch_pos.x + generateRandomNumber(min, max), touch_pos.y);
            } else direction = new Vector2(touch_pos.x, touch_pos.y);


        // Gives the vector from the body to the target, which nor() scales to unit length so speed
        // alone sets the magnitude.
        direction.sub(someBody.getPosition());
        direction.nor();

        // Without randomness the body moves straight away from the target; otherwise the direction
        // is turned by 1 to 269 degrees.
        if(!randomDirection)
            direction = direction.rotate(180);

        else  direction = direction.rotate(generateRandomNumber(1, 270));

        someBody.setLinearVelocity(direction.scl(speed));

    }


}
