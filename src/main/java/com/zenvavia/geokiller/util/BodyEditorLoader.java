package com.zenvavia.geokiller.util;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;

/**
 * Reads the shapes of a Physics Body Editor JSON export: "rigidBodies", each with a "name" and
 * "polygons" given as arrays of {x, y} points.
 */
public class BodyEditorLoader {

	private final JsonValue rigidBodies;

	public BodyEditorLoader(FileHandle file) {
		rigidBodies = new JsonReader().parse(file).get("rigidBodies");
	}

	/**
	 * Gives the body one fixture per polygon stored under name, its points multiplied by scale.
	 * Everything but the shape comes from fd.
	 */
	public void attachFixture(Body body, String name, FixtureDef fd, float scale) {
		for (JsonValue rigidBody : rigidBodies) {
			if (!name.equals(rigidBody.getString("name"))) {
				continue;
			}
			for (JsonValue polygon : rigidBody.get("polygons")) {
				Vector2[] vertices = new Vector2[polygon.size];
				for (int i = 0; i < vertices.length; i++) {
					JsonValue point = polygon.get(i);
					vertices[i] = new Vector2(point.getFloat("x") * scale, point.getFloat("y") * scale);
				}
				PolygonShape shape = new PolygonShape();
				shape.set(vertices);
				fd.shape = shape;
				body.createFixture(fd);
				shape.dispose();
			}
			return;
		}
		throw new IllegalArgumentException("No rigid body named " + name);
	}
}
