/*
 * Builds Box2D bodies and sized sprites for the game. Most methods fill a FixtureDef with shape,
 * density, friction, restitution and collision filter bits, and a BodyDef with type and position.
 * They then have the World create the body, attach the fixture and free the native shape. The
 * class has no fields, so calls do not depend on each other or on their order. createPolygonBody
 * instead hands fixture creation to a BodyEditorLoader, and setBodySprite only scales a texture's
 * sprite into world units.
 */
package com.zenvavia.geokiller.util;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.ChainShape;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
import com.zenvavia.geokiller.MyGame;

public class Box2dFactory {

	/**
	 * Dynamic circle of fixed radius 0.2 at pos, half-bouncy and frictionless, colliding only as
	 * the given category and mask bits allow.
	 */
	public Body createCircleBody(Vector2 pos, World world, short CATEGORY, short MASK, String userData) {

		CircleShape circle = new CircleShape();
		circle.setRadius(0.2f);

		FixtureDef fixtureDefBox = new FixtureDef();
		fixtureDefBox.shape = circle;
		fixtureDefBox.isSensor = false;
		fixtureDefBox.density = 5;
		fixtureDefBox.friction = 0;
		fixtureDefBox.restitution = 0.5f;
		fixtureDefBox.filter.categoryBits = CATEGORY;
		fixtureDefBox.filter.maskBits = MASK;

		BodyDef bodyDefBox = new BodyDef();
		bodyDefBox.type = BodyDef.BodyType.DynamicBody;
		bodyDefBox.position.set(pos);

		Body body = world.createBody(bodyDefBox);
		body.createFixture(fixtureDefBox);
		// The fixture keeps its own copy of the shape, so the native shape can be freed once
		// createFixture has returned.
		fixtureDefBox.shape.dispose();
		body.setGravityScale(1f);

		return body;

	}

	/**
	 * Ball of radius 1 placed at (100, 5000); restitution 1 makes its bounces keep their speed,
	 * and no filter bits are set, so default collision filtering applies.
	 */
	public Body create_dynamic_object_ball(World mBoxWorld) {
		BodyDef def = new BodyDef();
		def.type = BodyDef.BodyType.DynamicBody;
		def.position.set(100, 5000);
		Body body = mBoxWorld.createBody(def);

		CircleShape shape = new CircleShape();
		shape.setRadius(1);

		FixtureDef fixtureDef = new FixtureDef();
		fixtureDef.shape = shape;
		fixtureDef.density = 0.5f;
		fixtureDef.friction = 0.4f;
		fixtureDef.restitution = 1;
		body.createFixture(fixtureDef);

		shape.dispose();
		return body;
	}

	/**
	 * No body type is set, so the BodyDef default of a static body is used and density 0 below is
	 * enough.
	 */
	public Body create_static_object_floor(World mBoxWorld, Camera mCam) {
		// debamos crear una version fisica para nuestro piso
		BodyDef groundBodyDef = new BodyDef();
		groundBodyDef.position.set(new Vector2(0, 10));
		Body groundBody = mBoxWorld.createBody(groundBodyDef);

		// poligono
		PolygonShape groundBox = new PolygonShape();
        // setAsBox takes half extents, so the box spans x from -viewportWidth to viewportWidth
        // and, centred on y 10, y from 0 to 20.
        groundBox.setAsBox(mCam.viewportWidth, 10);
		groundBody.createFixture(groundBox, 0);
		groundBox.dispose();

		return groundBody;

	}

	/**
	 * Static chain outline inset by delta from a viewport-sized box centred on the origin.
	 * Example: viewport 20 by 12 with delta 1 gives width 9 and height 5, so the single line runs
	 * from (-9, -5) to (9, -5).
	 */
	public Body createPlatform(World world, float delta, boolean use1Line, boolean useRect, Camera mCam, short category, short mask) {
		float width = mCam.viewportWidth / 2f - delta;
		float height = mCam.viewportHeight / 2f - delta;

		Vector2[] vertices = null;

		// use1Line wins when both flags are set; it yields only the bottom edge.
		if (use1Line) {
			vertices = new Vector2[2];
			vertices[0] = new Vector2(-width, -height);
			vertices[1] = new Vector2(width, -height);

		} else if (useRect) {
			vertices = new Vector2[5];
			vertices[0] = new Vector2(-width, -height);
			vertices[1] = new Vector2(width, -height);
			vertices[2] = new Vector2(width, height);
			vertices[3] = new Vector2(-width, height);
			// The fifth vertex repeats the first so the chain closes back on its starting corner.
			vertices[4] = new Vector2(-width, -height);
		}

		ChainShape chainShapePlataform = new ChainShape();
		chainShapePlataform.createChain(vertices);

		FixtureDef fixtureDefPlataform = new FixtureDef();
		fixtureDefPlataform.shape = chainShapePlataform;
		fixtureDefPlataform.isSensor = false;
		fixtureDefPlataform.density = 1f;
		fixtureDefPlataform.friction = 0.5f;
		fixtureDefPlataform.restitution = 0;
		fixtureDefPlataform.filter.categoryBits = category;
		fixtureDefPlataform.filter.maskBits = mask;

		BodyDef bodyDefPlataform = new BodyDef();
		// No position is set, so the body sits at the origin, which keeps the origin-centred
		// vertices aligned with the viewport.
		bodyDefPlataform.type = BodyDef.BodyType.StaticBody;

		Body body = world.createBody(bodyDefPlataform);
		body.createFixture(fixtureDefPlataform);
		fixtureDefPlataform.shape.dispose();

		return body;
	}

	/**
	 * Creates the body first, then passes it with the fixture name, fd as the template for
	 * density, friction, restitution and filter bits, and the sizeRecheckedBody scale to the
	 * loader's attachFixture.
	 */
	public Body createPolygonBody(World world, Vector2 pos, BodyDef.BodyType bodyType, short category, short mask, String FIXTURE_NAME, String userData, MyGame game, BodyEditorLoader recheckLoadBody, float sizeRecheckedBody) {
		BodyDef bd = new BodyDef();
		bd.position.set(pos);
		bd.type = bodyType;

		FixtureDef fd = new FixtureDef();
		fd.density = 1.0f;
		fd.friction = 0.0f;
		fd.restitution = 0.0f;
		fd.filter.categoryBits = category;
		fd.filter.maskBits = mask;

		Body body = world.createBody(bd);

		// A null userData leaves the body's user data as it was.
		if (userData != null) {
			body.setUserData(userData);
		}

		recheckLoadBody.attachFixture(body, FIXTURE_NAME, fd, sizeRecheckedBody);

		return body;
	}

	/**
	 * Triangle with its base at y = -triangleHeight and apex at (0, triangleHeight). Example:
	 * width 1 and height 0.5 give vertices (-1, -0.5), (0, 0.5) and (1, -0.5), so the full height
	 * is twice triangleHeight.
	 */
	public static Body createTriangleBody(World world, Vector2 position, float triangleWidth, float triangleHeight, float ang, BodyDef.BodyType bodyType, short category, short mask, boolean isSensor, String getUserDataStr, Object getUserDataObject) {

		PolygonShape triangleShape = new PolygonShape();

		triangleShape.set(new Vector2[] { new Vector2(-triangleWidth, -triangleHeight), new Vector2(0, triangleHeight), new Vector2(triangleWidth, -triangleHeight) });

		FixtureDef fixtureDefBox = new FixtureDef();
		fixtureDefBox.shape = triangleShape;
		fixtureDefBox.isSensor = isSensor;
		fixtureDefBox.density = 20;
		fixtureDefBox.friction = 0;
		fixtureDefBox.restitution = 0;
		fixtureDefBox.filter.categoryBits = category;
		fixtureDefBox.filter.maskBits = mask;

		BodyDef bodyDefBox = new BodyDef();
		bodyDefBox.type = bodyType;
		bodyDefBox.position.set(position);

		Body body = world.createBody(bodyDefBox);
		body.createFixture(fixtureDefBox);
		// Applies the rotation ang, which Box2D reads in radians; the position repeats the one
		// already in the BodyDef.
		body.setTransform(position, ang);

		fixtureDefBox.shape.dispose();

		// String user data takes priority; the object is stored only when the string is null, and
		// nothing is stored when both are null.
		if (getUserDataStr != null) {
			body.setUserData(getUserDataStr);
		} else if (getUserDataObject != null) {
			body.setUserData(getUserDataObject);
		}

		return body;

	}

	public static Body createRectangleBody(World world, Vector2 position, float widthBoxShape, float heightBoxShape, float ang, BodyDef.BodyType bodyType, short category, short mask, boolean isSensor, String getUserDataStr, Object getUserDataObject) {

		PolygonShape boxShape = new PolygonShape();
		// Half extents again: the box is 2 * widthBoxShape by 2 * heightBoxShape, centred on the
		// body origin with no local rotation.
		boxShape.setAsBox(widthBoxShape, heightBoxShape, new Vector2(0, 0), 0);

		FixtureDef fixtureDefBox = new FixtureDef();
		fixtureDefBox.shape = boxShape;

		fixtureDefBox.isSensor = isSensor;
		fixtureDefBox.density = 20;
		fixtureDefBox.friction = 0;
		fixtureDefBox.restitution = 0;
		fixtureDefBox.filter.categoryBits = category;
		fixtureDefBox.filter.maskBits = mask;

		BodyDef bodyDefBox = new BodyDef();
		bodyDefBox.type = bodyType;
		bodyDefBox.position.set(position);

		Body body = world.createBody(bodyDefBox);
		body.createFixture(fixtureDefBox);
		body.setTransform(position, ang);

		fixtureDefBox.shape.dispose();

		if (getUserDataStr != null) {
			body.setUserData(getUserDataStr);
		} else if (getUserDataObject != null) {
			body.setUserData(getUserDataObject);
		}

		return body;
	

	}

	/**
	 * Unlike the instance version, radius and body type come from the caller, and restitution 1
	 * makes bounces keep their speed.
	 */
	public static Body createCircleBody(World world, Vector2 pos, BodyDef.BodyType bodyType, float radius, short CATEGORY, short MASK) {

		CircleShape circle = new CircleShape();
		circle.setRadius(radius);

		FixtureDef fixtureDefBox = new FixtureDef();
		fixtureDefBox.shape = circle;
		fixtureDefBox.isSensor = false;
		fixtureDefBox.density = 5;
		fixtureDefBox.friction = 0;
		fixtureDefBox.restitution = 1f;
		fixtureDefBox.filter.categoryBits = CATEGORY;
		fixtureDefBox.filter.maskBits = MASK;

		BodyDef bodyDefBox = new BodyDef();
		bodyDefBox.type = bodyType;
		bodyDefBox.position.set(pos);

		Body body = world.createBody(bodyDefBox);
		body.createFixture(fixtureDefBox);
		fixtureDefBox.shape.dispose();

		return body;
	
	}

	/**
	 * Divides the texture's pixel size by size to get world units: a 64 by 32 texture with size 32
	 * gives a 2 by 1 sprite.
	 */
	public Sprite setBodySprite(Texture texture, float size) {
		Sprite s = new Sprite(texture);

		float w = s.getWidth() / size;
		float h = s.getHeight() / size;

		s.setSize(w, h);

		return s;
	}

}
