/*
 * Static strip, either ceiling or ground, whose Box2D body comes from WorldUtils and is drawn as a
 * 21 by 1 translucent near-white bar. One of the create methods must be called after construction;
 * until then there is no body and draw does nothing.
 */
package com.zenvavia.geokiller.actors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.zenvavia.geokiller.GeoKiller;
import com.zenvavia.geokiller.util.WorldUtils;

public class Platform extends Actor {

    private Body mBody = null;
    private Sprite mSprite = new Sprite(GeoKiller.atlasSprites.findRegion("bar"));
    private World world;

    public Platform(World world) {
        this.world = world;
        mSprite.setColor( new Color( 240f / 255f, 250f / 255f, 250f / 255f, 0.75f));
    }

    /**
     * Builds the body and sets the sprite size, the same for both strips; calling either again
     * replaces the body reference with a new one.
     */
    public void createCeiling() {
        mBody = WorldUtils.createCelling(world);
        mSprite.setSize(21.0f, 1.0f);
    }
    public void createGround() {
        mBody = WorldUtils.createGround(world);
        mSprite.setSize(21.0f, 1.0f);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // Centers the sprite on the body and turns its radian angle into degrees for the sprite.
        if (mBody != null) {
            mSprite.setPosition(mBody.getPosition().x - mSprite.getWidth() / 2f, mBody.getPosition().y - mSprite.getHeight() / 2f);
            mSprite.setRotation(mBody.getAngle() * MathUtils.radiansToDegrees);
            mSprite.draw(batch);
        }
    }
}
