/* SEC module database, part 1: framework tables and the shared base tables of the product
   that the module's views read (company, org units, users, catalog, clients, products,
   serial numbers, banks). Firebird 3, dialect 3. Loaded by db/setup.sh as user SECAPP.

   Every table with an ID column has a generator and a BEFORE INSERT trigger: an ID that is
   null or <= 0 gets the generator's next value, and the id is recorded in JAM_LASTID as the
   session user's last id for the table's short tag (JAMUtil.JAMLastId reads it back). */

set sql dialect 3;

/* One-row "dual" table: several queries select constants from it. */
create table SOCUTIL04_TBL_DUAL (
	DUMMY smallint
);

/* Last id per (session user, table tag). USUARIO = rdb$get_context('USER_SESSION','JAM_USER'),
   which JAMClienteDB sets on each connection to the login name. */
create table JAM_LASTID (
	USUARIO varchar(63) not null,
	TABLA varchar(63) not null,
	ULTIMO_ID integer,
	constraint PK_JAM_LASTID primary key (USUARIO, TABLA)
);

/* Report definitions: RELA_FUNCION = the form's function id (jam.funcion.<form>),
   PARAMETROS = comma-separated names, SENTENCIA = SQL with :NAME markers that JAMPrinterOut
   replaces by the text the form passes. */
create table JAM_REPORTES (
	ID_REPORTE integer not null primary key,
	RELA_FUNCION integer,
	NOMBRE varchar(100),
	PARAMETROS varchar(500),
	SENTENCIA varchar(8000)
);

/* Fingerprints captured by CapturaHuella (client, system key such as 'SEC'). */
create table JAM_HUELLAS (
	ID_HUELLA integer not null primary key,
	RELA_SICINGR01 integer,
	SISTEMA varchar(10),
	FAPL timestamp
);

/* Companies */
create table SOCSYST01_EMPRESAS (
	ID_SOCSYST01 integer not null primary key,
	SOCSYST01_DESCRI varchar(60)
);

/* Organisational units (branches), a tree: RELA_SOCWFLO01 = parent, null for the root.
   SOCWFLO01_CODIGO is the code matched by CODIGO_SUCU / VW_SOCWFLO01_ORDER. */
create table SOCWFLO01_ORGANIGRAMA (
	ID_SOCWFLO01 integer not null primary key,
	RELA_SOCSYST01 integer,
	RELA_SOCWFLO01 integer,
	SOCWFLO01_CODIGO varchar(20),
	SOCWFLO01_DESCRI varchar(60)
);

/* Users: login name, person's name, org unit, security type (SUPER | VENDE | TRANS). */
create table SOCUSUA02_USUARIOS (
	ID_SOCUSUA02 integer not null primary key,
	RELA_SOCSYST01 integer,
	RELA_SOCWFLO01 integer,
	SOCUSUA02_USUARIO varchar(31),
	SOCUSUA02_NOMBRE varchar(60),
	SOCUSUA02_SEGURIDAD varchar(5)
);

/* Generic catalog. SOCSYST10_FILTRO names the group each CBO_ view lists:
   CONTRATO, REFERENTE, GAMA, DOC_PERSO, DOC_PLAN, DOC_PAGO, CAMBIO. */
create table SOCSYST10_CATALOGO (
	ID_SOCSYST10 integer not null primary key,
	SOCSYST10_FILTRO varchar(20),
	SOCSYST10_CODIGO varchar(20),
	SOCSYST10_FILTRO_DES varchar(60)
);

/* Clients (ENTIDAD = client name) */
create table SICINGR01_CLIENTES (
	ID_SICINGR01 integer not null primary key,
	RELA_SOCSYST01 integer,
	ENTIDAD varchar(100)
);

/* Products: PYMINVE10_TIPO = 'PLAN' (tariff plans) or 'EQUIPO' (phones) */
create table PYMINVE10_PRODUCTOS (
	ID_PYMINVE10 integer not null primary key,
	RELA_SOCSYST01 integer,
	PYMINVE10_TIPO varchar(10),
	PYMINVE10_CODIGO varchar(20),
	PYMINVE10_DESCRIPCION varchar(60),
	PYMINVE10_PVENTA double precision
);

/* Serial numbers of phones held at a branch. A serial is in stock while no
   SECPLAN30_MOV_PYMINVE31 row takes it (RELA_PYMINVE30_NOSERIE). */
create table PYMINVE30_SERIES (
	ID_PYMINVE30 integer not null primary key,
	RELA_PYMINVE10 integer,
	RELA_PYMINVE40 integer,
	RELA_SOCWFLO01 integer,
	PYMINVE30_NOSERIE varchar(40)
);

/* Banks and cash accounts */
create table SICCONT02_BANCOS (
	ID_SICCONT02 integer not null primary key,
	RELA_SOCSYST01 integer,
	SICCONT02_DESCRI varchar(60)
);

create generator GEN_JAM_REPORTES;
create generator GEN_JAM_HUELLAS;
create generator GEN_SOCSYST01;
create generator GEN_SOCWFLO01;
create generator GEN_SOCUSUA02;
create generator GEN_SOCSYST10;
create generator GEN_SICINGR01;
create generator GEN_PYMINVE10;
create generator GEN_PYMINVE30;
create generator GEN_SICCONT02;

set term ^ ;

create trigger TRG_JAM_REPORTES for JAM_REPORTES active before insert position 0 as
begin
	if (new.ID_REPORTE is null or new.ID_REPORTE <= 0) then new.ID_REPORTE = gen_id(GEN_JAM_REPORTES, 1);
	update or insert into JAM_LASTID (USUARIO, TABLA, ULTIMO_ID)
		values (coalesce(rdb$get_context('USER_SESSION', 'JAM_USER'), current_user), 'JAM_REPORTES', new.ID_REPORTE)
		matching (USUARIO, TABLA);
end^

create trigger TRG_JAM_HUELLAS for JAM_HUELLAS active before insert position 0 as
begin
	if (new.ID_HUELLA is null or new.ID_HUELLA <= 0) then new.ID_HUELLA = gen_id(GEN_JAM_HUELLAS, 1);
	update or insert into JAM_LASTID (USUARIO, TABLA, ULTIMO_ID)
		values (coalesce(rdb$get_context('USER_SESSION', 'JAM_USER'), current_user), 'JAM_HUELLAS', new.ID_HUELLA)
		matching (USUARIO, TABLA);
end^

create trigger TRG_SOCSYST01 for SOCSYST01_EMPRESAS active before insert position 0 as
begin
	if (new.ID_SOCSYST01 is null or new.ID_SOCSYST01 <= 0) then new.ID_SOCSYST01 = gen_id(GEN_SOCSYST01, 1);
	update or insert into JAM_LASTID (USUARIO, TABLA, ULTIMO_ID)
		values (coalesce(rdb$get_context('USER_SESSION', 'JAM_USER'), current_user), 'SOCSYST01', new.ID_SOCSYST01)
		matching (USUARIO, TABLA);
end^

create trigger TRG_SOCWFLO01 for SOCWFLO01_ORGANIGRAMA active before insert position 0 as
begin
	if (new.ID_SOCWFLO01 is null or new.ID_SOCWFLO01 <= 0) then new.ID_SOCWFLO01 = gen_id(GEN_SOCWFLO01, 1);
	update or insert into JAM_LASTID (USUARIO, TABLA, ULTIMO_ID)
		values (coalesce(rdb$get_context('USER_SESSION', 'JAM_USER'), current_user), 'SOCWFLO01', new.ID_SOCWFLO01)
		matching (USUARIO, TABLA);
end^

create trigger TRG_SOCUSUA02 for SOCUSUA02_USUARIOS active before insert position 0 as
begin
	if (new.ID_SOCUSUA02 is null or new.ID_SOCUSUA02 <= 0) then new.ID_SOCUSUA02 = gen_id(GEN_SOCUSUA02, 1);
	update or insert into JAM_LASTID (USUARIO, TABLA, ULTIMO_ID)
		values (coalesce(rdb$get_context('USER_SESSION', 'JAM_USER'), current_user), 'SOCUSUA02', new.ID_SOCUSUA02)
		matching (USUARIO, TABLA);
end^

create trigger TRG_SOCSYST10 for SOCSYST10_CATALOGO active before insert position 0 as
begin
	if (new.ID_SOCSYST10 is null or new.ID_SOCSYST10 <= 0) then new.ID_SOCSYST10 = gen_id(GEN_SOCSYST10, 1);
	update or insert into JAM_LASTID (USUARIO, TABLA, ULTIMO_ID)
		values (coalesce(rdb$get_context('USER_SESSION', 'JAM_USER'), current_user), 'SOCSYST10', new.ID_SOCSYST10)
		matching (USUARIO, TABLA);
end^

create trigger TRG_SICINGR01 for SICINGR01_CLIENTES active before insert position 0 as
begin
	if (new.ID_SICINGR01 is null or new.ID_SICINGR01 <= 0) then new.ID_SICINGR01 = gen_id(GEN_SICINGR01, 1);
	update or insert into JAM_LASTID (USUARIO, TABLA, ULTIMO_ID)
		values (coalesce(rdb$get_context('USER_SESSION', 'JAM_USER'), current_user), 'SICINGR01', new.ID_SICINGR01)
		matching (USUARIO, TABLA);
end^

create trigger TRG_PYMINVE10 for PYMINVE10_PRODUCTOS active before insert position 0 as
begin
	if (new.ID_PYMINVE10 is null or new.ID_PYMINVE10 <= 0) then new.ID_PYMINVE10 = gen_id(GEN_PYMINVE10, 1);
	update or insert into JAM_LASTID (USUARIO, TABLA, ULTIMO_ID)
		values (coalesce(rdb$get_context('USER_SESSION', 'JAM_USER'), current_user), 'PYMINVE10', new.ID_PYMINVE10)
		matching (USUARIO, TABLA);
end^

create trigger TRG_PYMINVE30 for PYMINVE30_SERIES active before insert position 0 as
begin
	if (new.ID_PYMINVE30 is null or new.ID_PYMINVE30 <= 0) then new.ID_PYMINVE30 = gen_id(GEN_PYMINVE30, 1);
	update or insert into JAM_LASTID (USUARIO, TABLA, ULTIMO_ID)
		values (coalesce(rdb$get_context('USER_SESSION', 'JAM_USER'), current_user), 'PYMINVE30', new.ID_PYMINVE30)
		matching (USUARIO, TABLA);
end^

create trigger TRG_SICCONT02 for SICCONT02_BANCOS active before insert position 0 as
begin
	if (new.ID_SICCONT02 is null or new.ID_SICCONT02 <= 0) then new.ID_SICCONT02 = gen_id(GEN_SICCONT02, 1);
	update or insert into JAM_LASTID (USUARIO, TABLA, ULTIMO_ID)
		values (coalesce(rdb$get_context('USER_SESSION', 'JAM_USER'), current_user), 'SICCONT02', new.ID_SICCONT02)
		matching (USUARIO, TABLA);
end^

set term ; ^

insert into SOCUTIL04_TBL_DUAL (DUMMY) values (1);

commit;
