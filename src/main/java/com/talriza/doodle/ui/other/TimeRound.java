package com.talriza.doodle.ui.other;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL11;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.VertexAttribute;
import com.badlogic.gdx.graphics.VertexAttributes;
import com.badlogic.gdx.scenes.scene2d.Stage;

public class TimeRound {
	private Stage stage;
	private Mesh mesh;

	private final static int MAX_VERTEX = 30;
	private final static int MIN_VERTEX = 6;

	private float percent = 0.6f;

	private float radius = 50;// 圆的半径
	private float centerX = 300;
	private float centerY = 200;
	private int vertexCount;// 多边形的顶点数
	private Texture texture;

	public TimeRound(Stage stage) {
		this.stage = stage;
		texture = new Texture(Gdx.files.internal("data/green.png"));
		bindMesh(percent);
	}

	/**
	 * 创建静态三角扇网格
	 */
	public void bindMesh(float percent) {
		this.percent = percent;
		// The vertex count includes the centre; percent 0.6 gives 18 + 6 = 24 vertices.
		vertexCount = (int) (MAX_VERTEX * percent) + MIN_VERTEX;// 顶点个数
		// The vertexCount - 1 rim points leave vertexCount - 2 gaps covering percent of a full turn; at
		// 0.6 each gap is 2π·0.6/22.
		double dAngle = 2 * Math.PI * percent / (vertexCount - 2);// 根据顶点个数计算每个顶点间的夹角
		// 注意起始点
		double startAngle = Math.PI / 2;
		// The mesh is sized only on the first call: room for three times that call's vertex count
		// and for the indices of a full round (percent 1), so later calls fit.
		if (mesh == null) {
			mesh = new Mesh(true, vertexCount * 3, MAX_VERTEX + MIN_VERTEX, new VertexAttribute(VertexAttributes.Usage.Position, 3, // 设置３个顶点属性
																													// 每个顶点属性包含x,y,z
					"a_position"), new VertexAttribute(VertexAttributes.Usage.TextureCoordinates, 2, // 设置２个纹理属性
																																		// 每个顶点属性包含x,y
					"a_texCoords"));
		}

		// Each vertex takes five floats: x, y, z, u, v.
		float[] 	vertices = new float[vertexCount * 5]; // 设置　每个顶点属性的个数*个数的数组
		short[]		vertexIndex = new short[vertexCount];

		// Vertex 0 is the fan centre, mapped to the middle of the texture.
		vertices[0] = centerX;
		vertices[1] = centerY + 0;
		vertices[2] = 0;
		vertices[3] = 0.5f;
		vertices[4] = 0.5f;
		vertexIndex[0] = 0;

		for (int i = 1; i < vertexCount; i++) {
			// Rim points start at the top (π/2) and go counterclockwise.
			float angle = (float) (startAngle + dAngle * (i - 1));
			vertexIndex[i] = (short) i;
			for (int j = 0; j < 5; j++) {
				int offset = i * 5 + j;
				switch (j) {
				case 0:

					vertices[offset] = (float) (centerX + radius * Math.cos(angle));
					break;
				case 1:
					vertices[offset] = (float) (centerY + radius * Math.sin(angle));
					break;
				case 2:
					vertices[offset] = 0.0f;
					break;
				case 3:
					vertices[offset] = (float) ((1.0d + Math.cos(angle)) / 2);
					break;
				case 4:
					// Sine is subtracted because texture v grows downward while y grows upward.
					vertices[offset] = (float) ((1.0d - Math.sin(angle)) / 2);
					break;
				}
			}
		}

		mesh.setVertices(vertices);
		mesh.setIndices(vertexIndex);
	}

	/**
	 * 绘制圆形
	 */
	public void draw() {
		stage.getCamera().update();
		stage.getCamera().apply(Gdx.gl10);

		Gdx.graphics.getGL10().glEnable(GL11.GL_TEXTURE_2D);
		Gdx.graphics.getGL10().glEnable(GL11.GL_BLEND);
		texture.bind();

		mesh.render(GL11.GL_TRIANGLE_FAN);
	}
}
