/*
 * Checks that starting the game reaches the play screen with its first actors and bodies, that
 * Escape raises the back flag through the screen's input processor, and that Box2dFactory builds a
 * polygon body from a Physics Body Editor export. The first two tests run the headless game
 * through GameTestSupport.start(). The third builds its own World and a temporary JSON file, so it
 * needs no running game.
 */
package com.zenvavia.geokiller;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.zenvavia.geokiller.actors.GunActor;
import com.zenvavia.geokiller.actors.Platform;
import com.zenvavia.geokiller.util.BodyEditorLoader;
import com.zenvavia.geokiller.util.Box2dFactory;
import com.zenvavia.geokiller.util.Global;
import java.io.File;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.Set;
import org.junit.jupiter.api.Test;

class GameStartTest extends GameTestSupport {

	@Test
	void startLoadsTheAssetsAndOpensThePlayScreen() throws Exception {
		start();
		// The stage's actors are counted by class: two Platform actors and one GunActor are
		// expected once loading hands over.
		int platforms = 0, guns = 0;
		for (Actor actor : stage.getActors()) {
			if (actor instanceof Platform) platforms++;
			if (actor instanceof GunActor) guns++;
		}
		assertEquals(2, platforms);
		assertEquals(1, guns);
		// Bodies are counted separately, by the type of their user data; two world bodies are
		// expected to carry an Integer.
		assertEquals(2, bodies(Integer.class).size());
	}

	@Test
	void escapeRaisesTheBackFlag() throws Exception {
		start();
		// GameTestSupport restores Global's statics before each test, so the flag starts false
		// here; keyDown returning true marks the key as consumed.
		assertFalse(Global.IS_BACK_BUTTON_PRESSED);
		assertTrue(inputProcessor().keyDown(Keys.ESCAPE));
		assertTrue(Global.IS_BACK_BUTTON_PRESSED);
	}

	@Test
	void polygonBodyTakesTheNamedPolygonsScaledAtItsPlace() throws Exception {
		File json = File.createTempFile("shapes", ".json");
		// The non-matching "other" body comes first, so the loader must skip it by name. "rock"
		// holds two triangles, so two fixtures are expected.
		Files.writeString(json.toPath(), "{\"rigidBodies\":["
				+ "{\"name\":\"other\",\"polygons\":[[{\"x\":0,\"y\":0},{\"x\":9,\"y\":0},{\"x\":0,\"y\":9}]]},"
				+ "{\"name\":\"rock\",\"polygons\":["
				+ "[{\"x\":0,\"y\":0},{\"x\":1,\"y\":0},{\"x\":0,\"y\":1}],"
				+ "[{\"x\":1,\"y\":0},{\"x\":1,\"y\":1},{\"x\":0,\"y\":1}]]}]}");
		World world = new World(new Vector2(0, -10), true);

		// Scale 2 turns rock's first triangle (0,0),(1,0),(0,1) into (0,0),(2,0),(0,2). Category
		// bits 4 and mask bits 6 are checked on every fixture further down.
		Body body = new Box2dFactory().createPolygonBody(world, new Vector2(3, 4), BodyDef.BodyType.DynamicBody,
				(short) 4, (short) 6, "rock", "rock1", null, new BodyEditorLoader(new FileHandle(json)), 2f);

		assertEquals(new Vector2(3, 4), body.getPosition());
		assertEquals(BodyDef.BodyType.DynamicBody, body.getType());
		assertEquals("rock1", body.getUserData());
		assertEquals(2, body.getFixtureList().size);
		PolygonShape first = (PolygonShape) body.getFixtureList().get(0).getShape();
		// The corners are compared as a set because PolygonShape.set may reorder the points. They
		// are local to the body, so placing it at (3, 4) leaves them unshifted.
		Set<Vector2> corners = new HashSet<>();
		for (int i = 0; i < first.getVertexCount(); i++) {
			Vector2 corner = new Vector2();
			first.getVertex(i, corner);
			corners.add(corner);
		}
		assertEquals(Set.of(new Vector2(0, 0), new Vector2(2, 0), new Vector2(0, 2)), corners);
		for (Fixture fixture : body.getFixtureList()) {
			assertEquals(4, fixture.getFilterData().categoryBits);
			assertEquals(6, fixture.getFilterData().maskBits);
		}
		// A World holds native Box2D memory, which is freed only by dispose.
		world.dispose();
	}
}
