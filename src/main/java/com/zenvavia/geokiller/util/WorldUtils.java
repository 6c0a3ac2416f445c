/*
 * Creates the Box2D world and the ground and ceiling bodies that bound it. createWorld must run
 * first, as both builders take its World. Each bar uses the scenery collision filter and the same
 * user-data tag, so contact code can tell them apart from other bodies but not from each other.
 */
package com.zenvavia.geokiller.util;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
import com.zenvavia.geokiller.Constants;

public class WorldUtils {

    public static World createWorld(){
        // The second argument lets resting bodies sleep.
        return new World(Constants.WORLD_GRAVITY, true);
    }


    public static Body createGround(World world ){
        FixtureDef fdef = new FixtureDef();
        fdef.filter.categoryBits = Constants.CATEGORY_SCENERY;
        fdef.filter.maskBits = Constants.MASK_SCENERY;
        fdef.density = Constants.GROUND_DENSITY;

        // BodyDef defaults to a static body, so the ground does not move.
        BodyDef bdef = new BodyDef();
        bdef.position.set( new Vector2(Constants.GROUND_X, Constants.GROUND_Y));
        Body body = world.createBody(bdef);
        PolygonShape shape = new PolygonShape();
        // setAsBox takes half-extents, so the bar is 40 wide and 1 tall.
        shape.setAsBox(20f, .5f);
        fdef.shape = shape;
        body.createFixture(fdef);
        // Box2D copies the shape into the fixture, so the native shape can be freed once the
        // fixture exists.
        fdef.shape.dispose();
        // The ceiling sets this same tag.
        body.setUserData(Constants.GROUND_CELLING);
        return body;
    }

    public static Body createCelling(World world ){
        FixtureDef fdef = new FixtureDef();
        fdef.filter.categoryBits = Constants.CATEGORY_SCENERY;
        fdef.filter.maskBits = Constants.MASK_SCENERY;
        fdef.density = Constants.CELLING_DENSITY;

        BodyDef bdef = new BodyDef();
        bdef.position.set( new Vector2(Constants.CELLING_X, Constants.CELLING_Y));
        Body body = world.createBody(bdef);
        PolygonShape shape = new PolygonShape();
        // Same 40 by 1 bar as the ground, placed at the ceiling position.
        shape.setAsBox(20f, .5f);
        fdef.shape = shape;
        body.createFixture(fdef);
        fdef.shape.dispose();
        body.setUserData(Constants.GROUND_CELLING);
        return body;
    }


}
